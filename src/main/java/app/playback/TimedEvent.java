/*
 * Wraps one EventTime so a ListenerGroup can hand it to every registered listener through invoke.
 */
package app.playback;

import app.media.ListenerGroup;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

// The release event (id 1036): hands its event time to each AnalyticsListener.
public final class TimedEvent implements ListenerGroup.Event {
    public final AnalyticsListener.EventTime eventTime;

    public TimedEvent(AnalyticsListener.EventTime eventTime) {
        this.eventTime = eventTime;
    }

    /**
     * Casts each listener to AnalyticsListener, so a listener of any other type throws
     * ClassCastException.
     */
    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).onPlayerReleased(eventTime);
    }
}

/*
 * Holds an event time and an int and passes both to an analytics listener's Y callback whenever it
 * is invoked.
 */
package app.analytics;

import app.media.ListenerGroup;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class SimpleEventDispatcher implements ListenerGroup.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int value;

    public SimpleEventDispatcher(AnalyticsListener.EventTime eventTime, int i) {
        this.eventTime = eventTime;
        this.value = i;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).Y(eventTime, value);
    }
}

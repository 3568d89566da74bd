/*
 * Holds an event time and a long and passes both to an analytics listener's J callback whenever it
 * is invoked.
 */
package app.analytics;

import app.media.ListenerGroup;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class TimeEventDispatcher implements ListenerGroup.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final long value;

    public TimeEventDispatcher(AnalyticsListener.EventTime eventTime, long j) {
        this.eventTime = eventTime;
        this.value = j;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).J(eventTime, value);
    }
}

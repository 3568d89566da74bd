/*
 * Keeps an event time, an int and two longs and passes them, in that order, to an analytics
 * listener's a callback.
 */
package app.analytics;

import app.media.ListenerGroup;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class SeekEventDispatcher implements ListenerGroup.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int intValue;
    public final long firstValue;
    public final long secondValue;

    public SeekEventDispatcher(AnalyticsListener.EventTime eventTime, int i, long j, long j2) {
        this.eventTime = eventTime;
        this.intValue = i;
        this.firstValue = j;
        this.secondValue = j2;
    }

    /**
     * PositionEventDispatcher has the same fields, but this class calls a rather than s.
     */
    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).a(eventTime, intValue, firstValue, secondValue);
    }
}

/*
 * Stores an event time, an int and two longs and delivers them unchanged, in the same order, to an
 * analytics listener's s callback.
 */
package app.analytics;

import app.media.ListenerGroup;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class PositionEventDispatcher implements ListenerGroup.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int intValue;
    public final long firstValue;
    public final long secondValue;

    public PositionEventDispatcher(AnalyticsListener.EventTime eventTime, int i, long j, long j2) {
        this.eventTime = eventTime;
        this.intValue = i;
        this.firstValue = j;
        this.secondValue = j2;
    }

    /**
     * The fields are final, so repeated invocations on different listeners all receive identical
     * values.
     */
    @Override
    public final void invoke(Object obj) {
        AnalyticsListener listener = (AnalyticsListener) obj;
        listener.s(eventTime, intValue, firstValue, secondValue);
    }
}

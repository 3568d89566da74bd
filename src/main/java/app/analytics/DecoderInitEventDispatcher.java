/*
 * Captures an event time, a long and an int and replays them to each analytics listener it is
 * invoked on through e.
 */
package app.analytics;

import app.media.ListenerGroup;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class DecoderInitEventDispatcher implements ListenerGroup.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final long longValue;
    public final int intValue;

    public DecoderInitEventDispatcher(AnalyticsListener.EventTime eventTime, long j, int i) {
        this.eventTime = eventTime;
        this.longValue = j;
        this.intValue = i;
    }

    /**
     * Every listener receives the same captured values, since invoke reads only final fields.
     */
    @Override
    public final void invoke(Object obj) {
        AnalyticsListener listener = (AnalyticsListener) obj;
        listener.e(eventTime, longValue, intValue);
    }
}

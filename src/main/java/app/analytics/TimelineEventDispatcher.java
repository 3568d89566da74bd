/*
 * Captures an event time, a Timeline and an int reason and delivers all three to an analytics
 * listener's b0 callback.
 */
package app.analytics;

import app.media.ListenerGroup;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class TimelineEventDispatcher implements ListenerGroup.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final com.google.android.exoplayer2.Timeline timeline;
    public final int reason;

    public TimelineEventDispatcher(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.Timeline timeline, int i) {
        this.eventTime = eventTime;
        this.timeline = timeline;
        this.reason = i;
    }

    /**
     * Every listener receives the same Timeline reference held in the field.
     */
    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).b0(eventTime, timeline, reason);
    }
}

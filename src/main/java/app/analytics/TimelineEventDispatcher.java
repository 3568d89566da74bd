package app.analytics;

import app.media.ListenerGroup;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class TimelineEventDispatcher implements ListenerGroup.Event {
    public final AnalyticsListener.a_2 eventTime;
    public final com.google.android.exoplayer2.p_2 timeline;
    public final int reason;

    public TimelineEventDispatcher(AnalyticsListener.a_2 eventTime, com.google.android.exoplayer2.p_2 timeline, int i) {
        this.eventTime = eventTime;
        this.timeline = timeline;
        this.reason = i;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).b0(eventTime, timeline, reason);
    }
}

package app.analytics;

import app.media.ListenerGroup;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class TrackSelectionEventDispatcher implements ListenerGroup.Event {
    public final AnalyticsListener.a_2 eventTime;
    public final int reason;
    public final Player.f_2 oldPosition;
    public final Player.f_2 newPosition;

    public TrackSelectionEventDispatcher(AnalyticsListener.a_2 eventTime, int i, Player.f_2 oldPosition, Player.f_2 newPosition) {
        this.eventTime = eventTime;
        this.reason = i;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener listener = (AnalyticsListener) obj;
        // For each listener, j with the reason comes first, then Q with old and new positions and
        // the same reason.
        listener.j(eventTime, reason);
        listener.Q(eventTime, oldPosition, newPosition, reason);
    }
}

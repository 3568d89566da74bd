/*
 * Records a position change, with its event time, int reason and old and new positions, and
 * reports it to an analytics listener through two calls.
 */
package app.analytics;

import app.media.ListenerGroup;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class TrackSelectionEventDispatcher implements ListenerGroup.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int reason;
    public final Player.PositionInfo oldPosition;
    public final Player.PositionInfo newPosition;

    public TrackSelectionEventDispatcher(AnalyticsListener.EventTime eventTime, int i, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
        this.eventTime = eventTime;
        this.reason = i;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener listener = (AnalyticsListener) obj;
        // j runs before Q, and both receive the same reason value.
        listener.j(eventTime, reason);
        listener.Q(eventTime, oldPosition, newPosition, reason);
    }
}

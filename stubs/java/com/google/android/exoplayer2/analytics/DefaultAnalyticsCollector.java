// Stands in for the media engine's analytics collector: last event time per event id and its group of AnalyticsListeners.
package com.google.android.exoplayer2.analytics;

import android.os.SystemClock;
import android.util.SparseArray;

import app.analytics.DispatchRunnable;
import app.belrito.tasks.ErrorMappingHelper;
import app.media.ListenerGroup;

public class DefaultAnalyticsCollector {
    public final SparseArray<AnalyticsListener.EventTime> eventTimes = new SparseArray<>();
    // After each round the listeners get ErrorMappingHelper's iteration event, which does nothing.
    public final ListenerGroup listeners = new ListenerGroup(ErrorMappingHelper.LISTENER_INSTANCE);

    // The event time of the media period playing now.
    public AnalyticsListener.EventTime generatePlayingMediaPeriodEventTime() {
        // Only stamps elapsed realtime; the library's version reads the player's current timeline
        // and period.
        return new AnalyticsListener.EventTime(SystemClock.elapsedRealtime());
    }

    // Delivers the release event and releases the listener group (DispatchRunnable kind 0).
    public void release() {
        new DispatchRunnable(this, 0).run();
    }
}

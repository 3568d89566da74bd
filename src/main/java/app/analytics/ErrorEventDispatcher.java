/*
 * Holds an event time and an exception and hands both to each analytics listener it is invoked on,
 * through l.
 */
package app.analytics;

import app.media.ListenerGroup;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class ErrorEventDispatcher implements ListenerGroup.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final Exception error;

    public ErrorEventDispatcher(AnalyticsListener.EventTime eventTime, Exception exc) {
        this.eventTime = eventTime;
        this.error = exc;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).l(eventTime, error);
    }
}

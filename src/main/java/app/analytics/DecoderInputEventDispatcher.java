/*
 * Carries an event time, a Format and a DecoderReuseEvaluation and replays them to an analytics
 * listener through three calls.
 */
package app.analytics;

import app.media.ListenerGroup;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public final class DecoderInputEventDispatcher implements ListenerGroup.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final com.google.android.exoplayer2.Format format;
    public final DecoderReuseEvaluation decoderReuseEvaluation;

    public DecoderInputEventDispatcher(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        this.eventTime = eventTime;
        this.format = format;
        this.decoderReuseEvaluation = decoderReuseEvaluation;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener listener = (AnalyticsListener) obj;
        // H, W and d are called in that order with the same event time; d receives the constant 2
        // with the format, where DecoderFormatDispatcher passes 1.
        listener.H(eventTime, format);
        listener.W(eventTime, format, decoderReuseEvaluation);
        listener.d(eventTime, 2, format);
    }
}

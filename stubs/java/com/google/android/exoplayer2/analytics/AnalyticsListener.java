// Stands in for the media engine's analytics listener: the callbacks the app's event dispatchers make.
package com.google.android.exoplayer2.analytics;

import app.decoder.DecoderStats;
import app.source.LoadInfo;
import app.source.MediaInfo;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.b0_2;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public interface AnalyticsListener {

    // The time of an event.
    final class EventTime {
        /**
         * Only the elapsed-realtime stamp is kept; the library's EventTime also carries timeline,
         * window index, media period id and playback positions.
         */
        public final long realtimeMs;

        public EventTime(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }

    default void O(EventTime eventTime, Exception error) {}
    default void v(EventTime eventTime, b0_2 format) {}
    default void F(EventTime eventTime, Format format) {}
    default void f0(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {}
    default void d(EventTime eventTime, int trackKind, Format format) {}
    default void H(EventTime eventTime, Format format) {}
    default void W(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {}
    default void e(EventTime eventTime, long value, int count) {}
    default void l(EventTime eventTime, Exception error) {}
    default void T(EventTime eventTime, String value) {}
    default void s(EventTime eventTime, int i, long j, long j2) {}
    default void e0(EventTime eventTime, DecoderStats decoderCounters) {}
    default void u(EventTime eventTime, int trackKind, DecoderStats decoderCounters) {}
    default void a(EventTime eventTime, int i, long j, long j2) {}
    default void g(EventTime eventTime) {}
    default void R(EventTime eventTime, Exception cause) {}
    default void Y(EventTime eventTime, int value) {}
    default void J(EventTime eventTime, long value) {}
    default void b0(EventTime eventTime, Timeline timeline, int reason) {}
    default void j(EventTime eventTime, int reason) {}
    default void Q(EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {}
    default void o(EventTime eventTime, LoadInfo loadEventInfo, MediaInfo mediaLoadData) {}
    default void X(EventTime eventTime, Exception error) {}
    // The release event (1036).
    default void onPlayerReleased(EventTime eventTime) {}
}

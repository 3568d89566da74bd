// Stands in for the media engine's analytics listener: the callbacks the app's event dispatchers make.
package com.google.android.exoplayer2.analytics;

import app.decoder.DecoderStats;
import app.source.LoadInfo;
import app.source.MediaInfo;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.b0_2;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.l_2;
import com.google.android.exoplayer2.p_2;

public interface AnalyticsListener {

    // The time of an event.
    final class a_2 {
        public final long realtimeMs;

        public a_2(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }

    default void O(a_2 eventTime, Exception error) {}
    default void v(a_2 eventTime, b0_2 format) {}
    default void F(a_2 eventTime, l_2 format) {}
    default void f0(a_2 eventTime, l_2 format, DecoderReuseEvaluation decoderReuseEvaluation) {}
    default void d(a_2 eventTime, int trackKind, l_2 format) {}
    default void H(a_2 eventTime, l_2 format) {}
    default void W(a_2 eventTime, l_2 format, DecoderReuseEvaluation decoderReuseEvaluation) {}
    default void e(a_2 eventTime, long value, int count) {}
    default void l(a_2 eventTime, Exception error) {}
    default void T(a_2 eventTime, String value) {}
    default void s(a_2 eventTime, int i, long j, long j2) {}
    default void e0(a_2 eventTime, DecoderStats decoderCounters) {}
    default void u(a_2 eventTime, int trackKind, DecoderStats decoderCounters) {}
    default void a(a_2 eventTime, int i, long j, long j2) {}
    default void g(a_2 eventTime) {}
    default void R(a_2 eventTime, Exception cause) {}
    default void Y(a_2 eventTime, int value) {}
    default void J(a_2 eventTime, long value) {}
    default void b0(a_2 eventTime, p_2 timeline, int reason) {}
    default void j(a_2 eventTime, int reason) {}
    default void Q(a_2 eventTime, Player.f_2 oldPosition, Player.f_2 newPosition, int reason) {}
    default void o(a_2 eventTime, LoadInfo loadEventInfo, MediaInfo mediaLoadData) {}
    default void X(a_2 eventTime, Exception error) {}
    // The release event (1036).
    default void onPlayerReleased(a_2 eventTime) {}
}

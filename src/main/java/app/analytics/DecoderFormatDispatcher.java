/*
 * Either reports an asynchronous result on the main thread or forwards decoder format details to
 * an analytics listener, with the three fields cast per role. onComplete reads a dialog, a context
 * and a Boolean. invoke reads an event time, a Format and a DecoderReuseEvaluation.
 */
package app.analytics;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.checkout.ReviewListener;
import app.media.ListenerGroup;
import app.util.DialogResultTask;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public final class DecoderFormatDispatcher implements ListenerGroup.Event, ReviewListener {
    public final Object first;
    public final Object second;
    public final Object third;

    public DecoderFormatDispatcher(Object alertDialog, Object context, Object isCancelable) {
        this.first = alertDialog;
        this.second = context;
        this.third = isCancelable;
    }

    @Override
    public final void onComplete(boolean z, Object[] objArr) {
        AlertDialog alertDialog = (AlertDialog) this.first;
        Context context = (Context) this.second;
        Boolean isCancelable = (Boolean) this.third;
        // A Handler on the main Looper lets onComplete be called from any thread while
        // DialogResultTask still runs on the UI thread.
        new Handler(Looper.getMainLooper()).post(new DialogResultTask(alertDialog, z, context, objArr, isCancelable));
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
        com.google.android.exoplayer2.Format format = (com.google.android.exoplayer2.Format) this.second;
        DecoderReuseEvaluation decoderReuseEvaluation = (DecoderReuseEvaluation) this.third;
        AnalyticsListener listener = (AnalyticsListener) obj;
        listener.F(eventTime, format);
        listener.f0(eventTime, format, decoderReuseEvaluation);
        // The three listener calls fire in this order; the last passes the constant 1 where
        // DecoderInputEventDispatcher passes 2.
        listener.d(eventTime, 1, format);
    }
}

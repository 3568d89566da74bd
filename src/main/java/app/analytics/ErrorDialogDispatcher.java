/*
 * Either posts a finished request's outcome to the main thread for an activity's dialog task, or
 * forwards an event time and an exception to an analytics listener's X callback. The two fields
 * are cast to match the method called.
 */
package app.analytics;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import app.checkout.ReviewListener;
import app.media.ListenerGroup;
import app.screens.ActivityDialogTask;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.base.activity.BelritoBaseActivity;

public final class ErrorDialogDispatcher implements ListenerGroup.Event, ReviewListener {
    public final Object first;
    public final Object second;

    public ErrorDialogDispatcher(Object belritoBaseActivity, Object alertDialog) {
        this.first = belritoBaseActivity;
        this.second = alertDialog;
    }

    @Override
    public final void onComplete(boolean z, Object[] objArr) {
        BelritoBaseActivity belritoBaseActivity = (BelritoBaseActivity) this.first;
        AlertDialog alertDialog = (AlertDialog) this.second;
        int i = BelritoBaseActivity.CLASS_INIT;
        // Posting through a main-Looper Handler delivers the activity, dialog, success flag and
        // result array to ActivityDialogTask on the UI thread, whichever thread completed the
        // request.
        new Handler(Looper.getMainLooper()).post(new ActivityDialogTask(belritoBaseActivity, alertDialog, z, objArr));
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
        Exception error = (Exception) this.second;
        ((AnalyticsListener) obj).X(eventTime, error);
    }
}

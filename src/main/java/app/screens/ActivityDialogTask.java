/*
 * Keeps everything the end of a request needs in final fields, so the work can be posted and run
 * later as a Runnable.
 */
package app.screens;

import android.app.AlertDialog;

import com.belrito.base.activity.BelritoBaseActivity;

import app.util.AlertDialogBuilder;

/** Closes a request's dialog; a failure then shows args[0] or the generic error. */
public final class ActivityDialogTask implements Runnable {
    public final BelritoBaseActivity activity;
    public final AlertDialog dialog;
    public final boolean success;
    public final Object[] args;

    public ActivityDialogTask(BelritoBaseActivity activity, AlertDialog dialog, boolean success, Object[] args) {
        this.activity = activity;
        this.dialog = dialog;
        this.success = success;
        this.args = args;
    }

    @Override
    public void run() {
        // Dismissed first in both outcomes; on success nothing else happens.
        dialog.dismiss();
        // The error dialog is built on the activity, which serves as its Context.
        if (!success) new AlertDialogBuilder(activity).showError(args);
    }
}

/*
 * Settles a request's progress dialog in place. On failure the same dialog is reused as the error
 * dialog instead of opening a second one.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;

/** Closes a request's dialog on success; on failure the dialog stays and shows args[0] or the generic error. */
public final class DialogResultTask implements Runnable {
    public final AlertDialog dialog;
    public final boolean success;
    public final Context context;
    public final Object[] args;
    public final Boolean isCancelable;

    public DialogResultTask(AlertDialog dialog, boolean success, Context context, Object[] args, Boolean isCancelable) {
        this.dialog = dialog;
        this.success = success;
        this.context = context;
        this.args = args;
        this.isCancelable = isCancelable;
    }

    @Override
    public void run() {
        if (success) {
            dialog.dismiss();
            return;
        }
        // The message comes from AlertDialogBuilder.errorText, built from the stored context and
        // args.
        dialog.setMessage(AlertDialogBuilder.errorText(context, args));
        // isCancelable is a Boolean unboxed here, so a null value throws NullPointerException.
        dialog.setCancelable(isCancelable);
    }
}

/*
 * Inflates the dialog_alert layout, fills in its icon, title, message and button, and shows it as
 * an AlertDialog. showDialog and showMessage are narrower forms of showIconDialog, and showError
 * feeds showMessage. Every show call stores its dialog in the dialog field. The button's close
 * lambda reads that field when it is clicked, so if one builder shows a second dialog, the first
 * dialog's button closes the second. Use one builder per dialog at a time.
 */
package com.belrito.base.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.bundle.MultiClickListener;
import app.bundle.MultiTaskRunnable;
import app.resource.R;

/**
 * Builds the app's one-button dialogs. A null button listener means the button only closes the
 * dialog; any other listener runs after the dialog has closed.
 */
public class BelritoAlertDialogBuilder {
    /** A message dialog closes itself after this long. */
    public static final long MESSAGE_TIME = 4000;

    public final Context context;
    /**
     * Replaced on every show call; the button lambda dismisses whatever this field holds at the
     * moment of the click.
     */
    public AlertDialog dialog;

    public BelritoAlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialog showIconDialog(int icon, String title, String message, String button, View.OnClickListener listener, boolean cancelable) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        ImageView iconView = view.findViewById(R.id.dialog_icon);
        iconView.setImageResource(icon);
        // An icon of 0 hides the image entirely, which is how showDialog leaves it out.
        iconView.setVisibility(icon != 0 ? View.VISIBLE : View.GONE);
        TextView titleView = view.findViewById(R.id.dialog_title);
        titleView.setText(title);
        // A null title hides the title row rather than showing an empty line.
        titleView.setVisibility(title != null ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.dialog_message)).setText(message);
        Button buttonView = view.findViewById(R.id.dialog_button);
        buttonView.setText(button);
        if (listener == null) buttonView.setOnClickListener(new MultiClickListener(this, 3));
        else buttonView.setOnClickListener(v -> { dialog.dismiss(); listener.onClick(v); });
        // With cancelable false, neither back nor a tap outside closes the dialog; only the button
        // or code can.
        dialog = new AlertDialog.Builder(context).setView(view).setCancelable(cancelable).create();
        dialog.show();
        return dialog;
    }

    public AlertDialog showDialog(String message, String button, View.OnClickListener listener, boolean cancelable) {
        return showIconDialog(0, null, message, button, listener, cancelable);
    }

    /** Like showDialog, and closes itself after MESSAGE_TIME. */
    public AlertDialog showMessage(String message, String button, View.OnClickListener listener, boolean cancelable) {
        AlertDialog shown = showDialog(message, button, listener, cancelable);
        // Posted on the dialog's decor view, so MultiTaskRunnable(shown, 2) runs on that view's UI
        // thread MESSAGE_TIME (4000 ms) after showing.
        shown.getWindow().getDecorView().postDelayed(new MultiTaskRunnable(shown, 2), MESSAGE_TIME);
        return shown;
    }

    /** Shows a request's error: args[0], or the generic error when there is none. */
    public AlertDialog showError(Object[] args) {
        // The null listener means OK only closes, and false stops back or an outside tap from
        // closing it. The button text is uppercased using the default locale.
        return showMessage(errorText(context, args), context.getString(R.string.button_title_ok).toUpperCase(), null, false);
    }

    public static String errorText(Context context, Object[] args) {
        // A null or empty array gives the generic message. Otherwise args[0] must be a String or
        // the cast throws, and a null args[0] is passed on as null.
        return args != null && args.length > 0 ? (String) args[0] : context.getString(R.string.ann_error_has_occured);
    }
}

/*
 * Adds nothing to its parent; the constructor only passes the Context on, so all behaviour is
 * inherited.
 */
package app.util;

import android.content.Context;

import com.belrito.base.util.BelritoAlertDialogBuilder;

/** The dialog builder under the name the shipping and address screens use. */
public class AlertDialogBuilder extends BelritoAlertDialogBuilder {
    public AlertDialogBuilder(Context context) {
        super(context);
    }
}

/*
 * Applies the result of an email submission from the shipping screen's email field watcher. On
 * success it stores the typed email in the application's preferences under "email", sets
 * emailSaved and reloads the checkout web view. On failure it shows an error dialog with a retry
 * listener.
 */
package app.belrito.callback;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import app.resource.R;
import app.util.AlertDialogBuilder;

public final class ShippingEmailTask implements Runnable {
    public final CommonShippingFragment.EmailFieldWatcher dialog;
    public final boolean flag;
    public final Object[] args;
    @Override public final void run() {
        CommonShippingFragment.EmailFieldWatcher watcher = dialog;
        if (flag) {
            // String.valueOf turns a null Editable into the text "null" instead of throwing.
            String email = String.valueOf(watcher.this$0.emailEditText.getText());
            androidx.constraintlayout.core.state.PreferenceWriter.putString(BelritoApplication.instance.preferences, "email", email);
            CommonShippingFragment fragment = watcher.this$0;
            fragment.emailSaved = true;
            fragment.checkoutWebView.reload();
        } else {
            // args[0] is the message when present, otherwise a generic error string.
            new AlertDialogBuilder(watcher.this$0.getContextSafe()).showDialog(args != null && args.length > 0 ? (String) args[0] : watcher.this$0.getString(R.string.ann_error_has_occured), watcher.this$0.getString(R.string.button_title_ok).toUpperCase(), new g2.EmailRetryListener(watcher, 4), false);
        }
    }
    public ShippingEmailTask(CommonShippingFragment.EmailFieldWatcher dialog, boolean flag, Object[] args) { this.dialog = dialog; this.flag = flag; this.args = args; }
}

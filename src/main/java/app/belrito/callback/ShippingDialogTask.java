/*
 * Does one of two jobs chosen by kind. Kind 0 shows a warning dialog on a shipping fragment. Any
 * other kind saves a pickup record and reports it as a success to a ProfileListener. target and
 * payload must match the kind or the casts fail.
 */
package app.belrito.callback;

import com.belrito.base.fragment.CommonShippingFragment;

import app.checkout.ProfileListener;
import app.model.PickupData;
import app.resource.R;
import app.util.AlertDialogBuilder;
import app.util.ShopUtils;

public final class ShippingDialogTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public ShippingDialogTask(Object target, Object payload, int k) { this.kind = k; this.target = target; this.payload = payload; }
    @Override public final void run() {
        switch (kind) {
            case 0: {
                CommonShippingFragment fragment = (CommonShippingFragment) target;
                Object[] args = (Object[]) payload;
                // The message is args[0] when present, otherwise a generic error string. The title
                // and button text are upper-cased.
                new AlertDialogBuilder(fragment.getContextSafe()).showIconDialog(R.drawable.warning_icon, fragment.getString(R.string.alert_title_warning).toUpperCase(), args != null && args.length > 0 ? (String) args[0] : fragment.getString(R.string.ann_error_has_occured), fragment.getString(R.string.button_title_ok).toUpperCase(), new c9.WarningReloadListener(fragment, 1), false);
                break;
            }
            // The record is saved before the listener is told, and the PickupData itself is the
            // listener's argument.
            default: ShopUtils.save((PickupData) target); ((ProfileListener) payload).onResult(true, (PickupData) target); break;
        }
    }
}

/*
 * Forwards a save-address outcome to AccountTask, running it at once on the current thread with
 * the same fragment, flag, data and args.
 */
package app.shipping;

import app.belrito.callback.AccountTask;
import app.model.CheckoutData;

import com.belrito.base.fragment.CommonShippingFragment;

/** Outcome of saving a new address: it becomes the shipping address, as one picked from the account does. */
public final class ShippingResultTask implements Runnable {
    public final CommonShippingFragment fragment;
    public final boolean success;
    public final CheckoutData data;
    public final Object[] args;

    public ShippingResultTask(CommonShippingFragment fragment, boolean success, CheckoutData data, Object[] args) {
        this.fragment = fragment;
        this.success = success;
        this.data = data;
        this.args = args;
    }

    @Override
    public void run() {
        // run() is called directly, not posted, so AccountTask executes inside this run() and any
        // exception it throws propagates from here.
        new AccountTask(fragment, success, data, args).run();
    }
}

/*
 * Forwards the outcome of an account address update to the UI thread by wrapping it in an
 * AccountTask with the fragment and checkout data given at construction; when the fragment has no
 * activity, the outcome is dropped.
 */
package a9;

import app.belrito.callback.AccountTask;
import app.checkout.ReviewListener;
import app.model.CheckoutData;

import com.belrito.base.fragment.CommonShippingFragment;

/** Result of updating an account address from the shipping screen; handled on the UI thread. */
public final class AccountUpdateListener implements ReviewListener {
    public final CommonShippingFragment fragment;
    public final CheckoutData data;

    public AccountUpdateListener(CommonShippingFragment fragment, CheckoutData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onComplete(boolean success, Object... args) {
        if (fragment.getActivity() != null) fragment.getActivity().runOnUiThread(new AccountTask(fragment, success, data, args));
    }
}

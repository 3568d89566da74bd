/*
 * Finishes the account step of the shipping flow once a result arrives. On success it derives a
 * customer id from the source's remote id and stores it in the session. It then marks the checkout
 * as coming from "MY_ACCOUNT", stores the first result argument as the shipping address and
 * navigates back. On failure it posts ShippingErrorTask to the UI thread.
 */
package app.belrito.callback;

import android.text.TextUtils;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import app.model.CheckoutData;
import app.util.AppSettings;
import app.util.UserSession;

public final class AccountTask implements Runnable {
    public final CommonShippingFragment fragment;
    public final boolean flag;
    public final CheckoutData source;
    public final Object[] args;
    @Override public final void run() {
        if (flag) {
            // A null or empty remote id gives an empty customer id instead of a numeric one.
            String accountId = !TextUtils.isEmpty(source.getRemoteId()) ? String.valueOf(AppSettings.getNumericId(new fa.e_2(source.getRemoteId()))) : "";
            UserSession.getInstance().setCustomerId(accountId);
            fragment.checkoutInfo.fromScreen = "MY_ACCOUNT";
            // The chained assignment makes the fragment and the application hold the same address
            // object.
            fragment.shippingAddress = BelritoApplication.instance.shippingAddress = (ca.o_2.f6_2) args[0];
            if (fragment.getActivity() != null) fragment.getActivity().onBackPressed();
        } else if (fragment.getActivity() != null) fragment.getActivity().runOnUiThread(new ShippingErrorTask(fragment, args));
    }
    public AccountTask(CommonShippingFragment fragment, boolean flag, CheckoutData source, Object[] args) { this.fragment = fragment; this.flag = flag; this.source = source; this.args = args; }
}

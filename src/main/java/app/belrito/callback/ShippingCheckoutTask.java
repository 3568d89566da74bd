/*
 * Continues checkout after an earlier step. With a token and success, it builds a customer-address
 * update from the code, the fragment's shipping address and the variant. It sends this through the
 * application's graph client, with a ResponseHandler reporting to an AccountUpdateListener that
 * holds the fragment and CheckoutData. Otherwise it shows ShippingCheckoutErrorTask on the UI
 * thread.
 */
package app.belrito.callback;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import app.checkout.ResponseHandler;
import app.checkout.CustomerAddressUpdateDefinition;
import app.model.CheckoutData;
import app.util.AppSettings;

public final class ShippingCheckoutTask implements Runnable {
    public final CommonShippingFragment fragment;
    public final String token;
    public final boolean success;
    public final ca.o_2.i6_2 variant;
    public final String code;
    public final CheckoutData callback;
    public final Object[] args;
    @Override public final void run() {
        // Both a non-null token and success are required, so a null token goes to the error branch
        // even when success is true.
        if (token != null && success) {
            // This reads the fragment's address when run, not when the task was built.
            ca.o_2.f6_2 review = fragment.shippingAddress;
            ca.o_2.v7_2 request = ca.o_2.a(AppSettings.getQueryContext(), new CustomerAddressUpdateDefinition(code, review, variant));
            a9.AccountUpdateListener listener = new a9.AccountUpdateListener(fragment, callback);
            ca.k_2 apiCall = BelritoApplication.instance.getGraphClient().b(request);
            ResponseHandler handler = new ResponseHandler(request, listener);
            ((da.e_2) apiCall).d(handler);
        } else if (fragment.getActivity() != null) fragment.getActivity().runOnUiThread(new o3.ShippingCheckoutErrorTask(fragment, args, 2));
    }
    public ShippingCheckoutTask(CommonShippingFragment fragment, String token, boolean success, ca.o_2.i6_2 variant, String code, CheckoutData callback, Object[] args) { this.fragment = fragment; this.token = token; this.success = success; this.variant = variant; this.code = code; this.callback = callback; this.args = args; }
}

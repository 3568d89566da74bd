/*
 * After an earlier step succeeds, it sends a customer-address create request built from the token
 * and address through the application's graph client. A ResponseHandler2 delivers the response to
 * a ShippingResultDispatcher holding the fragment and CheckoutData. On failure it posts
 * ShippingSubmitErrorTask to the UI thread if the fragment still has an activity.
 */
package app.belrito.callback;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import app.analytics.ShippingResultDispatcher;
import app.checkout.ResponseHandler2;
import app.model.CheckoutData;
import app.util.AppSettings;

public final class ShippingSubmitTask implements Runnable {
    public final CommonShippingFragment fragment;
    public final boolean flag;
    public final ca.o_2.i6_2 address;
    public final String token;
    public final CheckoutData callback;
    public final Object[] args;
    @Override public final void run() {
        // Only the flag is checked here, so the token goes into the request as given, null
        // included.
        if (flag) {
            ca.o_2.v7_2 request = ca.o_2.a(AppSettings.getQueryContext(), new o3.CustomerAddressCreateDefinition(token, address, 3));
            // The dispatcher gets the same CheckoutData so it can be passed on with the response.
            ShippingResultDispatcher dispatcher = new ShippingResultDispatcher(fragment, callback);
            ca.k_2 apiCall = BelritoApplication.instance.getGraphClient().b(request);
            ResponseHandler2 handler = new ResponseHandler2(request, dispatcher);
            ((da.e_2) apiCall).d(handler);
        } else if (fragment.getActivity() != null) fragment.getActivity().runOnUiThread(new c9.ShippingSubmitErrorTask(fragment, args, 2));
    }
    public ShippingSubmitTask(CommonShippingFragment fragment, boolean flag, ca.o_2.i6_2 address, String token, CheckoutData callback, Object[] args) { this.fragment = fragment; this.flag = flag; this.address = address; this.token = token; this.callback = callback; this.args = args; }
}

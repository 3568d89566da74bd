package com.belrito.base.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.belrito.BelritoApplication;

import app.analytics.AddressChooserCallback;
import app.analytics.DispatchRunnable;
import app.checkout.ResponseHandler;
import app.storefront.RequestFactory;
import common.AppSettings;
import requests.ShippingUpdateMutation;

/** Puts a chosen address on the checkout, then hands the address id back to the caller. */
public class CommonChooseAdressActivity extends BelritoBaseActivity {
    private String previousCountry;
    private String chosenCountry;

    /** Address1, city, country and zip are required; without them the required-fields message shows. */
    public void chooseAddress(ca.o_2.f6_2 address) {
        if (TextUtils.isEmpty(address.n()) || TextUtils.isEmpty(address.o()) || TextUtils.isEmpty(address.p()) || TextUtils.isEmpty(address.y())) {
            runOnUiThread(new DispatchRunnable(this, 3));
            return;
        }
        Object current = BelritoApplication.instance.checkout.get("shippingAddress");
        previousCountry = current != null ? (String) ((RequestFactory.ResponseNode) current).get("country") : null;
        chosenCountry = address.p();
        graph.RequestFactory.ShippingUpdate input = new graph.RequestFactory.ShippingUpdate();
        input.address1 = address.n();
        input.city = address.o();
        input.country = address.p();
        input.firstName = address.r();
        input.lastName = address.t();
        input.phone = address.u();
        input.province = address.w();
        input.zip = address.y();
        graph.RequestFactory.GraphQlRequest request = graph.RequestFactory.mutation(AppSettings.directives(), new ShippingUpdateMutation(input));
        BelritoApplication.instance.graphClient().mutationCall(request).enqueue(new ResponseHandler(request, new AddressChooserCallback(this, address.getId().toString())));
    }

    /** A new shipping country changes rates and taxes, so the checkout is read again until ready. */
    public boolean needsRefresh() {
        return !TextUtils.equals(previousCountry, chosenCountry);
    }

    public void continueWith(String addressId) {
        runOnUiThread(() -> {
            setResult(RESULT_OK, new Intent().putExtra("addressId", addressId));
            finish();
        });
    }
}

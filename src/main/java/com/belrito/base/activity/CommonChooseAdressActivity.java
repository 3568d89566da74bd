/*
 * Loads up to 50 saved addresses of the signed-in customer with a GraphQL customer query keyed by
 * the access token. It adds one row per address, plus the app's shipping address when no saved
 * address has its id. Choosing a row checks the required fields, then records the checkout's
 * previous shipping country and the chosen address, and sends a checkout shipping update to
 * AddressChooserCallback. needsRefresh and continueWith read that recorded state, so they must
 * come after chooseAddress. Delete sends a customer-address delete mutation and removes the row
 * once it succeeds.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.google.gson.JsonElement;

import app.address.AddressErrorTask;
import app.analytics.AddressChooserCallback;
import app.analytics.CustomerAddressDeleteHandler;
import app.analytics.DispatchRunnable;
import app.checkout.CheckoutRequests;
import app.checkout.ResultForwardingCallback;
import app.graphql.ObjectId;
import app.resource.R;
import app.storefront.RequestFactory;
import common.AppSettings;
import common.ShopUtils;

/**
 * The signed-in customer's saved addresses and the app's shipping address: a tap puts one on the
 * checkout and makes it the app's shipping address, then hands the address id back to the caller; Delete removes
 * one from the customer's account, and from the app when it is the app's shipping address.
 */
public class CommonChooseAdressActivity extends BelritoBaseActivity {
    /**
     * The checkout's shipping country before the latest choice; null when the checkout had no
     * shipping address yet.
     */
    private String previousCountry;
    /**
     * The latest chosen address. It becomes the app's shipping address only in continueWith.
     */
    private ca.o_2.f6_2 chosenAddress;
    private ViewGroup addressList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        addressList = findViewById(R.id.address_list);
        ca.o_2.l1_2 customer = ShopUtils.customer(io.realm.Realm.getDefaultInstance());
        // With no signed-in customer nothing is requested and the list stays empty.
        if (customer == null) return;
        // The access token is quoted into the query text, and the customer's first 50 address
        // edges are requested.
        RequestFactory.QueryBuilder request = RequestFactory.query(AppSettings.directives(), query -> graph.RequestFactory.field(query, "customer",
                "customerAccessToken:" + graph.RequestFactory.quote(customer.accessToken()), "addresses(first:50){edges{node{" + graph.RequestFactory.ADDRESS + "}}}"));
        // Both outcomes run on the UI thread. A success whose customer node is null shows no rows.
        BelritoApplication.instance.graphClient().queryCall(request).enqueue(new ResultForwardingCallback(request, (success, args) -> runOnUiThread(() -> {
            if (!success) new AddressErrorTask(this, args, 3).run();
            else if (args[0] != null) showAddresses((RequestFactory.ResponseNode) args[0], customer.accessToken());
        }), "customer"));
    }

    /** One row per saved address, then the app's shipping address unless it is one of them. */
    private void showAddresses(RequestFactory.ResponseNode customer, String token) {
        ca.o_2.f6_2 current = BelritoApplication.instance.shippingAddress;
        boolean listed = false;
        // listed becomes true once any saved address has the shipping address's id, and the
        // OR-assignment keeps it true after that.
        for (JsonElement edge : customer.json.getAsJsonObject("addresses").getAsJsonArray("edges")) {
            ca.o_2.f6_2 address = new ca.o_2.f6_2(edge.getAsJsonObject().getAsJsonObject("node"));
            listed |= isShippingAddress(address);
            addRow(address, token);
        }
        // Keeps an unsaved shipping address choosable. For example, with saved ids A and B and
        // shipping address C, the rows are A, B, C; with shipping address B they are just A, B.
        if (current != null && !listed) addRow(current, token);
    }

    /** Whether the address is the app's shipping address. */
    private static boolean isShippingAddress(ca.o_2.f6_2 address) {
        ca.o_2.f6_2 current = BelritoApplication.instance.shippingAddress;
        // Compared by id value, so an address object rebuilt from JSON still matches the stored
        // one.
        return current != null && current.getId().value.equals(address.getId().value);
    }

    private void addRow(ca.o_2.f6_2 address, String token) {
        // Inflated against the list for its layout params but not attached; addView attaches it
        // after its listeners are set.
        View row = getLayoutInflater().inflate(R.layout.item_address, addressList, false);
        StringBuilder text = new StringBuilder();
        // Non-null parts are joined in this order with ", " only between them. An empty string
        // still adds a separator, and all-null parts give an empty row.
        for (String part : new String[] {address.r(), address.t(), address.n(), address.o(), address.w(), address.y(), address.p()}) {
            if (part != null) text.append(text.length() > 0 ? ", " : "").append(part);
        }
        TextView addressText = row.findViewById(R.id.address_text);
        addressText.setText(text);
        addressText.setOnClickListener(view -> chooseAddress(address));
        row.findViewById(R.id.delete_button).setOnClickListener(view -> {
            RequestFactory.GraphQlRequest request = RequestFactory.mutation(AppSettings.directives(),
                    new CustomerAddressDeleteHandler(new ObjectId(address.getId().value), token));
            CheckoutRequests.executeRequest(request, (success, args) -> runOnUiThread(() -> {
                if (!success) new AddressErrorTask(this, args, 3).run();
                else {
                    // The row goes only after the server confirms; a failure keeps it and shows
                    // the address error.
                    addressList.removeView(row);
                    // Checked after the delete succeeds, so deleting the current shipping address
                    // also clears it from the app.
                    if (isShippingAddress(address)) BelritoApplication.instance.shippingAddress = null;
                }
            }));
        });
        addressList.addView(row);
    }

    /** Address1, city, country and zip are required; without them the required-fields message shows. */
    public void chooseAddress(ca.o_2.f6_2 address) {
        // TextUtils.isEmpty treats null and "" alike, and this check returns before any recorded
        // state or the checkout changes.
        if (TextUtils.isEmpty(address.n()) || TextUtils.isEmpty(address.o()) || TextUtils.isEmpty(address.p()) || TextUtils.isEmpty(address.y())) {
            runOnUiThread(new DispatchRunnable(this, 3));
            return;
        }
        // Read before the update is sent, so previousCountry holds the country from before this
        // choice.
        Object current = BelritoApplication.instance.checkout.get("shippingAddress");
        previousCountry = current != null ? (String) ((RequestFactory.ResponseNode) current).get("country") : null;
        chosenAddress = address;
        graph.RequestFactory.ShippingUpdate input = new graph.RequestFactory.ShippingUpdate();
        input.address1 = address.n();
        input.city = address.o();
        input.country = address.p();
        input.firstName = address.r();
        input.lastName = address.t();
        input.phone = address.u();
        input.province = address.w();
        input.zip = address.y();
        // The callback is built with this screen and the address id as a string, and receives the
        // update's outcome.
        CheckoutRequests.updateCheckoutShipping(input, new AddressChooserCallback(this, address.getId().toString())::onComplete);
    }

    /** A new shipping country changes rates and taxes, so the checkout is read again until ready. */
    public boolean needsRefresh() {
        // TextUtils.equals counts two nulls as equal. For example, previous "CA" and chosen "US"
        // gives true, previous null and chosen "US" gives true, and "US" with "US" gives false.
        return !TextUtils.equals(previousCountry, chosenAddress.p());
    }

    public void continueWith(String addressId) {
        // Posted to the UI thread, so it may be called from any thread. The app's shipping address
        // changes only here, just before the result is set and the screen closes.
        runOnUiThread(() -> {
            BelritoApplication.instance.shippingAddress = chosenAddress;
            setResult(RESULT_OK, new Intent().putExtra("addressId", addressId));
            finish();
        });
    }
}

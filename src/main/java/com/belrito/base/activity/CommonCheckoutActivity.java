/*
 * Hosts CommonShippingFragment. For a signed-in customer whose checkout is not yet connected, it
 * blocks the screen with a dialog while CheckoutRequests associates the checkout with the
 * customer. ErrorDialogDispatcher is handed that dialog along with the outcome. loadingView is
 * looked up in onStart, not onCreate, because it lives in the fragment's view.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import app.analytics.ErrorDialogDispatcher;
import app.checkout.CheckoutRequests;
import app.resource.R;
import common.ShopUtils;

/** The web checkout: the shipping fragment, its web checkout under a loading overlay. */
public class CommonCheckoutActivity extends BelritoBaseActivity {
    public View loadingView;
    public AlertDialog associateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        // Added only on a first creation; after recreation the manager restores the existing
        // fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new CommonShippingFragment()).commit();
        }
        // A signed-in customer's checkout is tied to the customer first, behind a dialog.
        BelritoApplication app = BelritoApplication.instance;
        // isConnected is compared with Boolean.TRUE, so a null answer counts as not connected and
        // the association is still made.
        if (ShopUtils.customer(io.realm.Realm.getDefaultInstance()) != null && app.checkout != null && !Boolean.TRUE.equals(app.checkout.isConnected())) {
            // The dialog is not cancelable, so it stays up until the dispatcher that receives it
            // handles the association's outcome.
            associateDialog = new AlertDialog.Builder(this).setMessage(R.string.loading).setCancelable(false).show();
            CheckoutRequests.associateCheckoutCustomer(app.checkout, new ErrorDialogDispatcher(this, associateDialog)::onComplete);
        }
    }

    /** The overlay is the fragment's, over the web checkout only; the fragment's view exists once started. */
    @Override
    protected void onStart() {
        super.onStart();
        loadingView = findViewById(R.id.loading_view);
    }
}

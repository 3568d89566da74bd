package com.belrito.base.activity;

import android.app.AlertDialog;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;

import app.analytics.AddressChooserCallback;
import app.analytics.DecoderFormatDispatcher;
import app.belrito.tasks.ProductCacheHolder;
import app.checkout.CheckoutRequests;
import app.resource.R;
import support.ObjectId;

/** A product to customize: the product and its variant load behind a dialog. */
public class CustomizeProductDetailActivity extends BelritoBaseActivity {
    public AlertDialog loadingDialog;
    public volatile boolean variantsLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A viewed product joins the app-event cache, which the cache timer flushes.
        ProductCacheHolder.add(getIntent().getStringExtra("shopifyProductId"));
        loadingDialog = new AlertDialog.Builder(this).setMessage(R.string.loading).setCancelable(false).show();
        CheckoutRequests.fetchNode(new ObjectId(getIntent().getStringExtra("shopifyProductId")), new DecoderFormatDispatcher(loadingDialog, this, Boolean.TRUE)::onComplete);
        AddressChooserCallback variants = new AddressChooserCallback(this, (app.util.ResultCallback) success -> variantsLoaded = success);
        CheckoutRequests.fetchVariantsInBatches(new ArrayList<>(Collections.singletonList(getIntent().getStringExtra("shopifyVariantId"))), variants::onResult);
    }
}

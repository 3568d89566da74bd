/*
 * Fetches the product node by the intent's shopifyProductId, collects its variant ids, and fetches
 * those variants in batches. It then builds one radio button per variant from the app's node
 * cache. Every path ends in the DecoderFormatDispatcher that holds the loading dialog, with a
 * success or failure. Each radio button's tag is its variant id, which the add button reads to add
 * one of that variant to the cart quantities map. The reviews fragment gets the same product id.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonReviewFragment;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AddressChooserCallback;
import app.analytics.DecoderFormatDispatcher;
import app.belrito.tasks.ProductCacheHolder;
import app.checkout.CheckoutRequests;
import app.checkout.ReviewListener;
import app.resource.R;
import app.storefront.RequestFactory.ResponseNode;
import support.ObjectId;

/**
 * A product to customize: its title and variants load behind a dialog, then the chosen variant goes
 * to the basket; the product's reviews are below.
 */
public class CustomizeProductDetailActivity extends BelritoBaseActivity {
    public AlertDialog loadingDialog;
    private RadioGroup variantsGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        String productId = getIntent().getStringExtra("shopifyProductId");
        // A viewed product joins the app-event cache, which the cache timer flushes.
        ProductCacheHolder.add(productId);
        variantsGroup = findViewById(R.id.variants);
        // Each tap adds 1 to the checked variant's count, and Integer::sum starts a new entry at
        // 1. For example, a count of 2 becomes 3.
        findViewById(R.id.add_button).setOnClickListener(v -> BelritoApplication.instance.cartQuantities()
                .merge((String) findViewById(variantsGroup.getCheckedRadioButtonId()).getTag(), 1, Integer::sum));
        // Added only on a first creation; a recreated screen keeps the restored reviews fragment.
        if (savedInstanceState == null) {
            CommonReviewFragment reviews = new CommonReviewFragment();
            Bundle args = new Bundle();
            args.putString("productId", productId);
            reviews.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.reviews, reviews).commit();
        }
        // The dialog is not cancelable and is handed to the dispatcher built next, which is told
        // the outcome on every path.
        loadingDialog = new AlertDialog.Builder(this).setMessage(R.string.loading).setCancelable(false).show();
        ReviewListener loaded = new DecoderFormatDispatcher(loadingDialog, this, Boolean.TRUE);
        CheckoutRequests.fetchNode(new ObjectId(productId), (success, args) -> {
            // An unknown product answers no node; the dialog then shows the generic error.
            if (!success || args[0] == null) {
                // A success without a node passes an empty args array, while a failure passes on
                // the request's args.
                loaded.onComplete(false, success ? new Object[0] : args);
                return;
            }
            ResponseNode product = (ResponseNode) args[0];
            ArrayList<String> variantIds = new ArrayList<>();
            // Ids follow the order of the product's variant edges. That order sets the radio
            // buttons' order and the default choice.
            for (Object edge : (List<?>) ((ResponseNode) product.get("variants")).get("edges")) {
                variantIds.add((String) ((ResponseNode) ((ResponseNode) edge).get("node")).get("id"));
            }
            // The variants fetch's result is routed through AddressChooserCallback into
            // showProduct, together with the product, its ids and the dispatcher.
            AddressChooserCallback variants = new AddressChooserCallback(this, (app.util.ResultCallback) ok -> showProduct(product, variantIds, ok, loaded));
            CheckoutRequests.fetchVariantsInBatches(variantIds, variants::onResult);
        });
    }

    /** Shows the title and the variants, the extra "shopifyVariantId" (or the first) chosen; a variant not of the product is an error. */
    private void showProduct(ResponseNode product, List<String> variantIds, boolean success, ReviewListener loaded) {
        String extra = getIntent().getStringExtra("shopifyVariantId");
        String chosen = extra != null ? extra : variantIds.get(0);
        // A failed variants fetch, or an extra id that is not among this product's variants,
        // reports failure and shows nothing.
        if (!success || !variantIds.contains(chosen)) {
            loaded.onComplete(false);
            return;
        }
        ((TextView) findViewById(R.id.title_view)).setText((String) product.get("title"));
        for (String id : variantIds) {
            ResponseNode variant = (ResponseNode) BelritoApplication.instance.nodes.get(id);
            ResponseNode price = (ResponseNode) variant.get("price");
            RadioButton row = new RadioButton(this);
            // For example, a variant titled "Large" with amount "12.00" and currency "USD" reads
            // "Large 12.00 USD".
            row.setText(variant.get("title") + " " + price.get("amount") + " " + price.get("currencyCode"));
            row.setTag(id);
            variantsGroup.addView(row);
            // Checked after being added to the group, so the group's checked id follows it and the
            // add button reads that id.
            row.setChecked(id.equals(chosen));
        }
        // Enabled only here, once the variants are shown and one is checked.
        findViewById(R.id.add_button).setEnabled(true);
        loaded.onComplete(true);
    }
}

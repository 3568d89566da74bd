/*
 * Shows the cart and leads into checkout. refreshBasket fetches the cart's variants and then
 * rebuilds the text rows from BelritoApplication's cart quantities and node cache. startCheckout
 * first makes sure the shop's localization has a country code, then sends the cart lines and opens
 * CommonCheckoutActivity when that succeeds. loadingLayout covers the screen from the request
 * until its answer. paymentOptionBottomSheet is dismissed first when checkout starts from a picked
 * option.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CheckoutPaymentOptionBottomSheetFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.analytics.DispatchRunnable;
import app.bundle.MultiClickListener;
import app.checkout.CheckoutRequests;
import app.resource.R;
import app.storefront.RequestFactory.ResponseNode;
import app.util.AlertDialogBuilder;

/** The cart's lines and the Checkout button. */
public class CommonBasketActivity extends BelritoBaseActivity {
    public View loadingLayout;
    public CheckoutPaymentOptionBottomSheetFragment paymentOptionBottomSheet;
    /** The cart's lines as shown, "quantity x product - variant". */
    public final List<String> lines = new ArrayList<>();
    private TextView linesView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basket);
        loadingLayout = findViewById(R.id.loading_layout);
        linesView = findViewById(R.id.basket_lines);
        findViewById(R.id.checkout_button).setOnClickListener(new MultiClickListener(this, 1));
        // The cart's lines go to checkout for the shop's country, read once here.
        if (BelritoApplication.instance.localization() == null) CheckoutRequests.prepare();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queued on the view's message loop, so it runs after onResume returns, on every return to
        // the screen.
        linesView.post(new DispatchRunnable(this, 2));
    }

    /** Reads the cart's variants into the app's node cache, then shows a row per line from them. */
    public void refreshBasket() {
        // The keys are copied into a new list, so the fetch gets the cart's variant ids as they
        // were at call time.
        CheckoutRequests.fetchVariantsInBatches(new ArrayList<>(BelritoApplication.instance.cartQuantities().keySet()), loaded -> runOnUiThread(() -> {
            // A failed fetch leaves the earlier rows and text as they were.
            if (!loaded) return;
            // Cleared first so that refreshing on every resume does not append the rows twice.
            lines.clear();
            for (Map.Entry<String, Integer> line : BelritoApplication.instance.cartQuantities().entrySet()) {
                ResponseNode variant = (ResponseNode) BelritoApplication.instance.nodes.get(line.getKey());
                // Lines with a quantity below 1 stay in the cart map but get no row. For example,
                // 2 of product "Shirt" in variant "Red" reads "2 x Shirt - Red".
                if (line.getValue() >= 1) lines.add(line.getValue() + " x " + ((ResponseNode) variant.get("product")).get("title") + " - " + variant.get("title"));
            }
            // Rows are joined one per text line; an empty cart gives an empty text.
            linesView.setText(TextUtils.join("\n", lines));
        }));
    }

    /**
     * Brings the checkout up to date with the cart's lines, then opens the checkout. The overlay
     * shows meanwhile; fromPaymentSheet says a payment option was picked on the sheet.
     */
    public void startCheckout(boolean fromPaymentSheet) {
        // State loss is allowed so the dismissal also works after the activity's state has been
        // saved.
        if (fromPaymentSheet && paymentOptionBottomSheet != null) paymentOptionBottomSheet.dismissAllowingStateLoss();
        loadingLayout.setVisibility(View.VISIBLE);
        BelritoApplication app = BelritoApplication.instance;
        // Without a country the cart request is never sent and never answers; the shop's localization is read again.
        if (app.localization() == null || app.localization().countryCode == null) {
            // Hidden again at once, since no answer will come to hide it.
            loadingLayout.setVisibility(View.GONE);
            CheckoutRequests.prepare();
            return;
        }
        // Every answer hides the overlay. A failure shows the error dialog with null args, so no
        // request details reach it.
        CheckoutRequests.fetchCartLines(success -> runOnUiThread(() -> {
            loadingLayout.setVisibility(View.GONE);
            if (success) startActivity(new Intent(this, CommonCheckoutActivity.class));
            else new AlertDialogBuilder(this).showError(null);
        }));
    }
}

package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.checkout.CheckoutRequests;
import app.resource.R;
import app.storefront.RequestFactory.ResponseNode;
import app.util.AppSettings;
import support.ObjectId;

/** A list of products, titled with the extra "title": the products of the collection "collectionId", one title a row. */
public class ProductListActivity extends BelritoBaseActivity {
    public TextView titleView;
    private LinearLayout productsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        titleView = findViewById(R.id.title_view);
        titleView.setText(getIntent().getStringExtra("title"));
        productsView = findViewById(R.id.product_list);
        String collectionId = getIntent().getStringExtra("collectionId");
        if (collectionId != null) CheckoutRequests.fetchNode(new ObjectId(collectionId), (success, args) -> {
            if (!success || args[0] == null) return;
            List<Object> products = new ArrayList<>();
            for (Object edge : (List<?>) ((ResponseNode) ((ResponseNode) args[0]).get("products")).get("edges")) {
                products.add(((ResponseNode) edge).get("node"));
            }
            runOnUiThread(() -> showProducts(products));
        });
    }

    /** Replaces the rows with the products' titles; a tap opens the product's detail. */
    public void showProducts(List<?> products) {
        productsView.removeAllViews();
        for (Object item : products) {
            ResponseNode product = (ResponseNode) item;
            TextView row = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, productsView, false);
            row.setText((String) product.get("title"));
            row.setOnClickListener(v -> startActivity(new Intent(this, AppSettings.getActivityClass(AppSettings.getProductDetailType(), true))
                    .putExtra("shopifyProductId", (String) product.get("id"))));
            productsView.addView(row);
        }
    }
}

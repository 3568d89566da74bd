/*
 * Two sources fill the same product list. The collection named by "collectionId" is fetched once
 * as a node, and the search service is queried on each editor action of the search field. Both end
 * in showProducts, which replaces every row, so whichever answer arrives last is the one shown. A
 * tapped row opens the configured product detail screen with its product id.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.belrito.BelritoApplication;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import app.analytics.SearchSpringResponseListener;
import app.belrito.tasks.AmrExtractorFactory;
import app.checkout.CheckoutRequests;
import app.checkout.ProfileListener;
import app.resource.R;
import app.storefront.RequestFactory.ResponseNode;
import app.util.AppSettings;
import support.ObjectId;

/** A list of products, titled with the extra "title": the products of the collection "collectionId", one title a row. */
public class ProductListActivity extends BelritoBaseActivity {
    public TextView titleView;
    private LinearLayout productsView;
    /** The search service's requests. */
    public RequestQueue searchQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        titleView = findViewById(R.id.title_view);
        titleView.setText(getIntent().getStringExtra("title"));
        productsView = findViewById(R.id.product_list);
        String collectionId = getIntent().getStringExtra("collectionId");
        // Without collectionId nothing is fetched and the list starts empty; a failed fetch or
        // missing node is ignored.
        if (collectionId != null) CheckoutRequests.fetchNode(new ObjectId(collectionId), (success, args) -> {
            // The node is flattened and shown on the UI thread, since showProducts changes views.
            if (success && args[0] != null) runOnUiThread(() -> showProducts(products(args[0])));
        });
        searchQueue = Volley.newRequestQueue(this);
        EditText searchField = findViewById(R.id.search_field);
        // Any editor action starts a search, not only the search key. Returning true consumes the
        // action.
        searchField.setOnEditorActionListener((field, action, event) -> {
            search(field.getText().toString());
            return true;
        });
        // The filters take the collection's number (AppSettings.categoryKey makes its storefront id) and the search field's text.
        findViewById(R.id.filter_button).setOnClickListener(v -> startActivity(new Intent(this, CommonFiltersActivity.class)
                .putExtra("categoryId", collectionId.substring(collectionId.lastIndexOf('/') + 1))
                .putExtra("filterQuery", searchField.getText().toString()).putExtra("sortType", getIntent().getStringExtra("sortType"))));
    }

    /** Cancels the pending searches, then asks the search service for the term; the products it answers are listed. */
    private void search(String term) {
        // Requests under this tag are cancelled first, so an older search carrying it cannot
        // answer after this one.
        searchQueue.cancelAll(AmrExtractorFactory.SEARCH_INSTANCE);
        ProfileListener listener = (success, args) -> {
            // The answer is turned back into JSON text and parsed into a ResponseNode, and its
            // "results" list is shown. A failure leaves the current rows.
            if (success) showProducts((List<?>) new ResponseNode(JsonParser.parseString(args[0].toString()).getAsJsonObject()).get("results"));
        };
        // The term is encoded with Uri.encode, so for example "red shoes" is sent as
        // "red%20shoes". No error listener is given to Volley.
        searchQueue.add(new JsonObjectRequest(BelritoApplication.instance.setting("search_url") + "?q=" + Uri.encode(term),
                new SearchSpringResponseListener(listener, term), null));
    }

    /** The product nodes of a collection node's products. */
    public static List<Object> products(Object collection) {
        List<Object> products = new ArrayList<>();
        // Each edge's "node" is added in edge order; an empty edges list gives an empty list.
        for (Object edge : (List<?>) ((ResponseNode) ((ResponseNode) collection).get("products")).get("edges")) {
            products.add(((ResponseNode) edge).get("node"));
        }
        return products;
    }

    /** Replaces the rows with the products' titles; a tap opens the product's detail. */
    public void showProducts(List<?> products) {
        // Every call clears all rows first, so collection and search results never mix.
        productsView.removeAllViews();
        for (Object item : products) {
            ResponseNode product = (ResponseNode) item;
            TextView row = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, productsView, false);
            row.setText((String) product.get("title"));
            // The detail screen's class comes from AppSettings by the product detail type, and the
            // product's id travels as "shopifyProductId".
            row.setOnClickListener(v -> startActivity(new Intent(this, AppSettings.getActivityClass(AppSettings.getProductDetailType(), true))
                    .putExtra("shopifyProductId", (String) product.get("id"))));
            productsView.addView(row);
        }
    }
}

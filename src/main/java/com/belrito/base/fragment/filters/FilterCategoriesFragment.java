/*
 * Starts a node fetch for AppSettings.categoryKey of the host activity's categoryId as soon as the
 * fragment is created. Only the fetch's success flag reaches a FilterCategoriesCallback, which
 * holds this fragment and that id. The view is a vertical LinearLayout inside a ScrollView.
 * showCategories sends a query later and appends one TextView per returned product title to that
 * layout, so it must not run before onCreateView has built it.
 */
package com.belrito.base.fragment.filters;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.activity.ProductListActivity;
import com.belrito.base.fragment.BaseFragment;

import java.util.concurrent.atomic.AtomicReference;

import app.analytics.FilterCategoriesCallback;
import app.checkout.CheckoutRequests;
import app.checkout.FilterRequests;
import app.checkout.ResultForwardingCallback;
import app.resource.R;
import app.storefront.RequestFactory.ResponseNode;
import app.util.AppSettings;
import support.ObjectId;

/** Loads the shop's categories, then lists the products of the activity's category query, one title a row. */
public class FilterCategoriesFragment extends BaseFragment {
    public static final int CLASS_INIT = 0;

    /**
     * Set in onCreateView and read by showCategories, so any result has to arrive after the view
     * exists.
     */
    private LinearLayout productsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // a CommonFiltersActivity.
        String categoryId = ((CommonFiltersActivity) getActivity()).categoryId;
        FilterCategoriesCallback callback = new FilterCategoriesCallback(this, new AtomicReference<>(categoryId));
        // The fetch's extra args are dropped here, so the callback learns only whether the fetch
        // succeeded.
        CheckoutRequests.fetchNode(new ObjectId(AppSettings.categoryKey(categoryId)), (success, args) -> callback.onResult(success));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        productsView = new LinearLayout(getContext());
        productsView.setOrientation(LinearLayout.VERTICAL);
        productsView.setId(R.id.product_list);
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(productsView);
        return scrollView;
    }

    /** Sends the query and lists the products of the collection that comes back. */
    public void showCategories(FilterRequests.Query query) {
        // The handler on the main looper makes the result lambda run on the UI thread, which the
        // addView calls below require.
        BelritoApplication.instance.graphClient().queryCall(query).enqueue(new Handler(Looper.getMainLooper()),
                new ResultForwardingCallback(query, (success, args) -> {
                    // A failed call, or a null first result, leaves the list exactly as it was.
                    if (!success || args[0] == null) return;
                    for (Object product : ProductListActivity.products(args[0])) {
                        TextView row = new TextView(productsView.getContext());
                        // Each product must be a ResponseNode whose "title" value is a String, or
                        // the casts throw ClassCastException.
                        row.setText((String) ((ResponseNode) product).get("title"));
                        productsView.addView(row);
                    }
                }, "collection"));
    }
}

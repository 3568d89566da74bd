package com.belrito.base.fragment.filters;

import android.os.Bundle;

import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.fragment.BaseFragment;

import java.util.concurrent.atomic.AtomicReference;

import app.analytics.FilterCategoriesCallback;
import app.checkout.CheckoutRequests;
import app.checkout.FilterRequests;
import app.util.AppSettings;
import support.ObjectId;

/** Loads the shop's categories, then shows the query of the activity's category. */
public class FilterCategoriesFragment extends BaseFragment {
    public static final int CLASS_INIT = 0;

    /** The category query shown; starts at page 0. */
    public volatile FilterRequests.Query shownQuery;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String categoryId = ((CommonFiltersActivity) getActivity()).categoryId;
        FilterCategoriesCallback callback = new FilterCategoriesCallback(this, new AtomicReference<>(categoryId));
        CheckoutRequests.fetchNode(new ObjectId(AppSettings.categoryKey(categoryId)), (success, args) -> callback.onResult(success));
    }

    public void showCategories(FilterRequests.Query query) {
        shownQuery = query;
    }
}

/*
 * Copies the category id, filter query and sort type from the intent into public fields, then
 * shows FilterCategoriesFragment in a frame built in code. The fields are set before the fragment
 * is added; missing extras leave them null.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.belrito.base.fragment.filters.FilterCategoriesFragment;

import app.resource.R;

/** Filters of a category's product list: the category, filter and sort come with the intent. */
public class CommonFiltersActivity extends BelritoBaseActivity {
    public String categoryId;
    public String filterQuery;
    public String sortType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId = getIntent().getStringExtra("categoryId");
        filterQuery = getIntent().getStringExtra("filterQuery");
        sortType = getIntent().getStringExtra("sortType");
        FrameLayout container = new FrameLayout(this);
        // The frame gets the fragment_container id because the transaction below finds its
        // container by that id.
        container.setId(R.id.fragment_container);
        setContentView(container);
        // Added only on a first creation, since after recreation the manager restores the existing
        // fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new FilterCategoriesFragment()).commit();
        }
    }
}

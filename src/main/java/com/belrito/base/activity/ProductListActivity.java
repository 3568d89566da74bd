package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.TextView;

import app.resource.R;

/** A list of products, titled with the extra "title". */
public class ProductListActivity extends BelritoBaseActivity {
    public TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        titleView = findViewById(R.id.title_view);
        titleView.setText(getIntent().getStringExtra("title"));
    }
}

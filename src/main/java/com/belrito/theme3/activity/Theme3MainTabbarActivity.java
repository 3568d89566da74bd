package com.belrito.theme3.activity;

import android.content.Context;
import android.os.Bundle;

import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.fragment.CommonProfileFragment;

import app.bundle.MultiClickListener;
import app.resource.R;

/** The launcher: the customer's profile above the tab bar. */
public class Theme3MainTabbarActivity extends BelritoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tabbar);
        findViewById(R.id.tab_basket).setOnClickListener(new MultiClickListener(this, 6));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new CommonProfileFragment()).commit();
        }
    }

    public Context getContext() {
        return this;
    }
}

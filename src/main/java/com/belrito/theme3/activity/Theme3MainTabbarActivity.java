/*
 * Wires four tab buttons, shows the profile page on a first start, and hands the launching intent
 * to AppsFlyer for deep-link handling. Profile and rewards swap a fragment into fragment_container
 * through show. Collections starts CommonCategoryActivity from two app settings, and basket gets a
 * MultiClickListener. A completed sign-in shows a fresh profile page through the same show path.
 */
package com.belrito.theme3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.appsflyer.AppsFlyerLib;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.fragment.CommonProfileFragment;
import com.belrito.base.fragment.loyalty.LoyaltyLionFragment;

import java.util.ArrayList;
import java.util.Arrays;

import app.bundle.MultiClickListener;
import app.resource.R;

/** The launcher: the tab bar (profile, collections, rewards, basket) under the shown tab. */
public class Theme3MainTabbarActivity extends BelritoBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tabbar);
        findViewById(R.id.tab_profile).setOnClickListener(v -> show(new CommonProfileFragment()));
        findViewById(R.id.tab_collections).setOnClickListener(v -> openCollections());
        // The rewards page is built anew on every tap, from whatever the "loyalty_html" setting
        // holds at that moment.
        findViewById(R.id.tab_rewards).setOnClickListener(v -> show(LoyaltyLionFragment.newInstance(BelritoApplication.instance.setting("loyalty_html"))));
        findViewById(R.id.tab_basket).setOnClickListener(new MultiClickListener(this, 6));
        // Only on a first start; after re-creation the FragmentManager restores the page that was
        // shown, and that page is kept.
        if (savedInstanceState == null) {
            show(new CommonProfileFragment());
        }
        // A link that opened the app hands its deep-link value on.
        AppsFlyerLib.getInstance().performOnDeepLinking(getIntent(), this);
    }

    /** Shows a tab's page; a sign-in answered while this screen is stopped still reloads the profile. */
    void show(Fragment fragment) {
        // replace removes whatever fragment the container holds. commitAllowingStateLoss lets this
        // run after onSaveInstanceState without throwing, though such a change is lost if the
        // state is later restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    /** The collections of the settings "collection_type" and "collection_ids"; the first id is the one "see all" opens. */
    void openCollections() {
        // A setting of "a , b,c" trims and splits into [a, b, c]. An empty setting yields one
        // empty id for ids.get(0). A collection_type that is not a whole number makes parseInt
        // throw NumberFormatException.
        ArrayList<String> ids = new ArrayList<>(Arrays.asList(BelritoApplication.instance.setting("collection_ids").trim().split("\\s*,\\s*")));
        startActivity(new Intent(this, CommonCategoryActivity.class).putExtra("type", Integer.parseInt(BelritoApplication.instance.setting("collection_type")))
                .putStringArrayListExtra("collectionIds", ids).putExtra("collectionId", ids.get(0)));
    }

    /** A sign-in from the Profile tab shows the reloaded profile, which makes the customer the current user. */
    @Override
    protected void signedIn(String token) {
        // The token is not used here; a new profile fragment replaces the current page.
        show(new CommonProfileFragment());
    }

    public Context getContext() {
        return this;
    }
}

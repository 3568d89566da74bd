package com.belrito.theme3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.appsflyer.AppsFlyerLib;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.activity.CommonSignUpActivity;
import com.belrito.base.fragment.CommonProfileFragment;
import com.belrito.base.fragment.loyalty.LoyaltyLionFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;

import app.bundle.MultiClickListener;
import app.checkout.CheckoutRequests;
import app.event.LoginRequiredEvent;
import app.resource.R;
import app.util.AlertDialogBuilder;

/** The launcher: the tab bar (profile, collections, rewards, basket) under the shown tab. */
public class Theme3MainTabbarActivity extends BelritoBaseActivity {
    private static final int SIGN_IN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tabbar);
        findViewById(R.id.tab_profile).setOnClickListener(v -> show(new CommonProfileFragment()));
        findViewById(R.id.tab_collections).setOnClickListener(v -> openCollections());
        findViewById(R.id.tab_rewards).setOnClickListener(v -> show(LoyaltyLionFragment.newInstance(BelritoApplication.instance.setting("loyalty_html"))));
        findViewById(R.id.tab_basket).setOnClickListener(new MultiClickListener(this, 6));
        if (savedInstanceState == null) {
            show(new CommonProfileFragment());
        }
        EventBus.getDefault().register(this);
        // A link that opened the app hands its deep-link value on.
        AppsFlyerLib.getInstance().performOnDeepLinking(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Shows a tab's page; a sign-in answered while this screen is stopped still reloads the profile. */
    void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    /** The collections of the settings "collection_type" and "collection_ids"; the first id is the one "see all" opens. */
    void openCollections() {
        ArrayList<String> ids = new ArrayList<>(Arrays.asList(BelritoApplication.instance.setting("collection_ids").trim().split("\\s*,\\s*")));
        startActivity(new Intent(this, CommonCategoryActivity.class).putExtra("type", Integer.parseInt(BelritoApplication.instance.setting("collection_type")))
                .putStringArrayListExtra("collectionIds", ids).putExtra("collectionId", ids.get(0)));
    }

    /** A screen that needs a signed-in customer (the profile, a review) has the sign-up screen opened. */
    @Subscribe
    public void onLoginRequired(LoginRequiredEvent event) {
        startActivityForResult(new Intent(this, CommonSignUpActivity.class).putExtra("from", event.from), SIGN_IN);
    }

    /** Signs in with the email and password the sign-up screen returns; the reloaded profile then makes the customer the current user. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != SIGN_IN || resultCode != RESULT_OK) return;
        CheckoutRequests.loginCustomer(data.getStringExtra("email"), data.getStringExtra("pass"), (success, args) -> runOnUiThread(() -> {
            if (success) show(new CommonProfileFragment());
            else new AlertDialogBuilder(this).showError(args);
        }));
    }

    public Context getContext() {
        return this;
    }
}

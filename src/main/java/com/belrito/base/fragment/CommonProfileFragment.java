/*
 * Profile screen. onCreateView wires a sign-in button, a chat button that opens ChatScreen on the
 * app's chat_url setting, and a button that opens the shop's domain over https in the preview web
 * view activity. Each onResume, when a customer is stored in the default Realm, their orders are
 * fetched with their access token. A success stores the orders, and either outcome goes to
 * ProfileResultCallback. showOrders reads orders, so it needs an earlier successful load.
 */
package com.belrito.base.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonPreviewWebViewActivity;
import com.belrito.base.activity.chat.ChatScreen;

import java.util.List;

import app.belrito.callback.ProfileResultCallback;
import app.checkout.CheckoutRequests;
import app.resource.R;
import app.storefront.RequestFactory.ResponseNode;
import common.ShopUtils;
import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

/** The logged-in customer's account: reloads their orders when shown; a sign-in button until they have loaded. */
public class CommonProfileFragment extends BaseFragment {
    public TextView statusView;
    public TextView ordersView;
    public View signInButton;
    /** The orders of the last load. */
    public List orders;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        statusView = view.findViewById(R.id.status_view);
        ordersView = view.findViewById(R.id.orders_view);
        signInButton = view.findViewById(R.id.sign_in_button);
        // The shown screen opens the sign-up screen, as for every screen that needs a login.
        signInButton.setOnClickListener(v -> a9.ReviewLoginRoute.requestLogin("profile", EventBus.getDefault()));
        view.findViewById(R.id.chat_button).setOnClickListener(v -> startActivity(new Intent(getContext(), ChatScreen.class)
                .setData(Uri.parse(BelritoApplication.instance.setting("chat_url")))));
        view.findViewById(R.id.shop_page_button).setOnClickListener(v -> startActivity(new Intent(getContext(), CommonPreviewWebViewActivity.class)
                .setData(Uri.parse("https://" + ShopUtils.shop(Realm.getDefaultInstance()).domain()))));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ca.o_2.l1_2 customer = ShopUtils.customer(Realm.getDefaultInstance());
        // Without a stored customer nothing is fetched, and the screen stays as built, with its
        // sign-in button.
        if (customer == null) return;
        CheckoutRequests.fetchCustomerOrders(customer.accessToken(), (success, args) -> {
            // A failed fetch keeps the orders of the last good load.
            if (success) orders = (List) args[0];
            new ProfileResultCallback(this).onResult(success, args);
        });
    }

    /** Lists the loaded orders, name and total of each, in place of the sign-in button. */
    public void showOrders() {
        // Hidden once orders are shown; nothing shown here makes it visible again.
        signInButton.setVisibility(View.GONE);
        StringBuilder text = new StringBuilder();
        for (Object order : orders) {
            // Each order node needs a totalPrice node with amount and currencyCode, giving a line
            // such as "#1001  25.00 EUR".
            ResponseNode total = (ResponseNode) ((ResponseNode) order).get("totalPrice");
            text.append(((ResponseNode) order).get("name")).append("  ").append(total.get("amount")).append(' ').append(total.get("currencyCode")).append('\n');
        }
        // Replaces the whole text, so every load shows only its own orders.
        ordersView.setText(text);
    }
}

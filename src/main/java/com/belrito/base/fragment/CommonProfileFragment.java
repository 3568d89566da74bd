package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.belrito.callback.ProfileResultCallback;
import app.checkout.CheckoutRequests;
import common.ShopUtils;
import io.realm.m0_2;

/** The logged-in customer's account: reloads their orders when shown. */
public class CommonProfileFragment extends BaseFragment {
    public TextView statusView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        statusView = new TextView(getContext());
        return statusView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ca.o_2.l1_2 customer = ShopUtils.customer(m0_2.P());
        if (customer == null) return;
        CheckoutRequests.fetchCustomerOrders(customer.accessToken(), new ProfileResultCallback(this)::onResult);
    }
}

/*
 * Shows the loyalty page in a WebView with JavaScript turned on. Once the view exists, it runs a
 * ShippingPickupTask at once, passing this fragment, whether HTML was supplied, and the HTML
 * itself.
 */
package com.belrito.base.fragment.loyalty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belrito.base.fragment.BaseFragment;

import app.belrito.callback.ShippingPickupTask;

/** The loyalty page: the HTML handed in under "html", shown against the shop's domain. */
public class LoyaltyLionFragment extends BaseFragment {
    public WebView webView;

    public static LoyaltyLionFragment newInstance(String html) {
        LoyaltyLionFragment fragment = new LoyaltyLionFragment();
        Bundle arguments = new Bundle();
        // The HTML goes into the arguments Bundle rather than a field, so a fragment the system
        // recreates gets it back.
        arguments.putString("html", html);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        return webView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments and a missing "html" key both give null, and the task is then told
        // false.
        String html = getArguments() != null ? getArguments().getString("html") : null;
        new ShippingPickupTask(this, html != null, new Object[]{html}, 1).run();
    }
}

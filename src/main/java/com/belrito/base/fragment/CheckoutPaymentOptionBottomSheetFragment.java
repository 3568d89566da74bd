/*
 * Builds a vertical list with one text row per payment option in the shop config, read from the
 * default Realm. Every row, whatever its option, calls startCheckout(true) on the host, which must
 * be a CommonBasketActivity.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belrito.base.activity.CommonBasketActivity;

import io.realm.Realm;
import utils.ShopUtils;

/** The shop's payment options; picking one goes on to checkout. */
public class CheckoutPaymentOptionBottomSheetFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout options = new LinearLayout(getContext());
        options.setOrientation(LinearLayout.VERTICAL);
        // The options are read once per view, so config changes show only in a newly built view.
        for (String option : ShopUtils.getShopConfig(Realm.getDefaultInstance()).getPaymentOptions()) {
            TextView row = new TextView(getContext());
            row.setText(option);
            row.setOnClickListener(v -> ((CommonBasketActivity) getActivity()).startCheckout(true));
            options.addView(row);
        }
        return options;
    }
}

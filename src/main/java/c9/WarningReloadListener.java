/*
 * Click listener that reloads the shipping fragment's checkout WebView.
 */
package c9;

import android.view.View;

import com.belrito.base.fragment.CommonShippingFragment;

/** OK of the shipping warning dialog: the web checkout is reloaded to show where the step stands. */
public final class WarningReloadListener implements View.OnClickListener {
    public final CommonShippingFragment fragment;

    public WarningReloadListener(CommonShippingFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // When the fragment has no checkout WebView, the click does nothing.
        if (fragment.checkoutWebView != null) fragment.checkoutWebView.reload();
    }
}

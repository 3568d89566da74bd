/*
 * Reacts to checkout page loads by URL. A finished payment or shipping-method step hides the
 * checkout activity's loading view and posts a ShippingEvent. The contact-information step runs a
 * script that clicks the delivery-pickup element, then schedules PickupCheckRunnable on the UI
 * thread. The other overrides only defer to WebViewClient.
 */
package app.belrito.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;

import app.event.ShippingEvent;

import org.greenrobot.eventbus.EventBus;

public class ShippingWebViewClient extends WebViewClient {
    public final CommonShippingFragment fragment;
    public ShippingWebViewClient(CommonShippingFragment fragment) { this.fragment = fragment; }
    @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) { return super.shouldOverrideUrlLoading(view, request); }
    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) { super.onPageStarted(view, url, favicon); }
    @Override public void onPageFinished(WebView view, String url) {
        try {
            // Any URL containing these step markers as a substring matches. Any exception in this
            // handler is swallowed, including a null url or a host activity that isn't a
            // CommonCheckoutActivity.
            if (url.contains("step=payment") || url.contains("step=shipping_method")) {
                // Returning here also skips super.onPageFinished.
                if (fragment.getActivity() == null) return;
                ((CommonCheckoutActivity) fragment.getActivity()).loadingView.setVisibility(View.GONE);
                EventBus.getDefault().post(new ShippingEvent("shipping"));
            } else if (url.contains("step=contact_information")) {
                WebView webView = fragment.checkoutWebView;
                // The script callback runs later, so the fragment's activity is checked again
                // inside it.
                if (webView != null) webView.evaluateJavascript("document.querySelector(\"#checkout_id_delivery-pickup\").click()", new ValueCallback() { @Override public void onReceiveValue(Object value) { if (fragment.getActivity() != null) fragment.getActivity().runOnUiThread(new com.google.android.exoplayer2.ui.PickupCheckRunnable(ShippingWebViewClient.this, 3)); } });
            }
            // This is reached only when nothing above threw.
            super.onPageFinished(view, url);
        } catch (Exception e) { }
    }
}

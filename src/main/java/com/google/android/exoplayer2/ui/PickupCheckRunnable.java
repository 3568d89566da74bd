// App helper that R8 moved into a library package: the web checkout's follow-up after the pickup click.
package com.google.android.exoplayer2.ui;

import app.belrito.callback.ShippingTask;
import app.belrito.callback.ShippingWebViewClient;

import com.belrito.base.fragment.CommonShippingFragment;

public final class PickupCheckRunnable implements Runnable {
    public final ShippingWebViewClient client;

    public PickupCheckRunnable(ShippingWebViewClient client, int kind) {
        this.client = client;
    }

    /** Reads whether the page's pickup option is now checked and hands the answer to the fragment. */
    @Override
    public void run() {
        CommonShippingFragment fragment = client.fragment;
        // evaluateJavascript must be called on the UI thread. Its callback gets the checkbox state
        // as a JSON string, "true" or "false", and "null" when the element is missing and the
        // script fails.
        fragment.checkoutWebView.evaluateJavascript("document.querySelector(\"#checkout_id_delivery-pickup\").checked", value -> {
            // A fragment that has lost its activity by the time the answer arrives drops the
            // answer without running the task.
            if (fragment.getActivity() != null) fragment.getActivity().runOnUiThread(new ShippingTask(fragment, value, 0));
        });
    }
}

/*
 * Loads the intent's data URL in a WebView. On each finished page, its client posts a
 * DispatchRunnable built from the client and code 4 to the activity's UI thread. The client is a
 * static nested class that reaches the activity only through the reference it is given.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.analytics.DispatchRunnable;
import app.resource.R;

/** Shows the page of the intent's data URL with a spinner until it has loaded. */
public class CommonPreviewWebViewActivity extends BelritoBaseActivity {
    public View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        progressView = findViewById(R.id.progress_view);
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebClient(this));
        webView.loadUrl(getIntent().getDataString());
    }

    public static class WebClient extends WebViewClient {
        /**
         * Held so onPageFinished can post work onto this activity's UI thread.
         */
        public final CommonPreviewWebViewActivity outerActivity;

        public WebClient(CommonPreviewWebViewActivity outerActivity) {
            this.outerActivity = outerActivity;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The base handling runs first, then the dispatch is queued for the UI thread rather
            // than run in the callback.
            super.onPageFinished(view, url);
            outerActivity.runOnUiThread(new DispatchRunnable(this, 4));
        }
    }
}

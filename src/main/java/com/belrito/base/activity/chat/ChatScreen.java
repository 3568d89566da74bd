/*
 * Loads the intent's data URL in a WebView, with the indicator set activated before loading
 * starts. An anonymous client reaches the screen through ChatScreen.this. On every finished page
 * it posts a DispatchRunnable built from the screen and code 6 to the UI thread.
 */
package com.belrito.base.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.base.activity.BelritoBaseActivity;

import app.analytics.DispatchRunnable;
import app.resource.R;

/** The chat page of the intent's data URL; its activity indicator is on while the page loads. */
public class ChatScreen extends BelritoBaseActivity {
    public View indicatorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        indicatorView = findViewById(R.id.progress_view);
        // Set before loadUrl, so the indicator is on from the start of the first load.
        indicatorView.setActivated(true);
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Queued on the UI thread rather than run inside the client's callback.
                runOnUiThread(new DispatchRunnable(ChatScreen.this, 6));
            }
        });
        webView.loadUrl(getIntent().getDataString());
    }
}

// Stands in for the attribution SDK's entry point: resolves a link from the opening intent's URI.
package com.appsflyer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;

public final class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private DeepLinkListener listener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void subscribeForDeepLink(DeepLinkListener listener) {
        this.listener = listener;
    }

    /** Hands the subscribed listener the intent's "deep_link_value", or no link when it has none. */
    public void performOnDeepLinking(Intent intent, Context context) {
        // Context goes unused and only the URI query is read; the real SDK asks its servers.
        Uri uri = intent.getData();
        String value = uri == null || uri.isOpaque() ? null : uri.getQueryParameter("deep_link_value");
        if (listener != null) {
            listener.onDeepLinking(new DeepLinkResult(value == null ? null : new DeepLink(value)));
        }
    }
}

// Stands in for the attribution SDK's deep-link result (the link is null when none was found).
package com.appsflyer.deeplink;

public final class DeepLinkResult {
    private final DeepLink deepLink;

    public DeepLinkResult(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }
}

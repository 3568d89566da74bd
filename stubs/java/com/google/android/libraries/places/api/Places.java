// Stands in for the Places SDK's entry point (map services are not rebuilt): hands out a plain client.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    public static PlacesClient createClient(Context context) {
        // Never requires initialize, unlike the SDK.
        return new PlacesClient() {
        };
    }
}

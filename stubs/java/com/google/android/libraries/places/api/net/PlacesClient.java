// Stands in for the Places SDK's client (map services are not rebuilt): nothing of it is called.
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}

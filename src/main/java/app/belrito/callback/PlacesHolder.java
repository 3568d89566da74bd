/*
 * Pairs a shipping fragment with a PlacesClient so both travel as one value. It has no behavior of
 * its own.
 */
package app.belrito.callback;

import com.google.android.libraries.places.api.net.PlacesClient;
import com.belrito.base.fragment.CommonShippingFragment;

public final class PlacesHolder {
    public final CommonShippingFragment fragment;
    public final PlacesClient client;
    public PlacesHolder(CommonShippingFragment fragment, PlacesClient client) { this.fragment = fragment; this.client = client; }
}

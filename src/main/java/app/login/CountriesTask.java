package app.login;

import com.belrito.base.fragment.CommonShippingFragment;

import java.util.Arrays;

/** Applies the ship-to country codes ("US,CA") to the shipping form. */
public final class CountriesTask implements Runnable {
    public final CommonShippingFragment fragment;
    public final String countries;

    public CountriesTask(CommonShippingFragment fragment, String countries, int kind) {
        this.fragment = fragment;
        this.countries = countries;
    }

    @Override
    public void run() {
        fragment.countryCodes = Arrays.asList(countries.split(","));
    }
}

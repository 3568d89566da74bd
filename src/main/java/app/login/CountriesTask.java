/*
 * Fills the shipping fragment's country choice from a comma-separated code string, then has the
 * fragment select a country. It is built to be posted and run later as a Runnable.
 */
package app.login;

import android.widget.ArrayAdapter;

import com.belrito.base.fragment.CommonShippingFragment;

import java.util.Arrays;

/** Applies the ship-to country codes ("US,CA") to the shipping form's country choice, then chooses the shipping address's country; the inputs keep their text. */
public final class CountriesTask implements Runnable {
    public final CommonShippingFragment fragment;
    public final String countries;

    public CountriesTask(CommonShippingFragment fragment, String countries, int kind) {
        this.fragment = fragment;
        this.countries = countries;
    }

    @Override
    public void run() {
        // Splitting "US,CA" gives [US, CA]. Arrays.asList wraps that array in a fixed-size list,
        // which the spinner adapter below then shows.
        fragment.countryCodes = Arrays.asList(countries.split(","));
        fragment.countrySpinner.setAdapter(new ArrayAdapter<>(fragment.countrySpinner.getContext(), android.R.layout.simple_spinner_dropdown_item, fragment.countryCodes));
        fragment.selectCountry();
    }
}

/*
 * Clears the shipping fragment's countriesLoading flag when run and touches no other state; it
 * carries only the fragment.
 */
package app.screens;

import com.belrito.base.fragment.CommonShippingFragment;

/** Ends the shipping screen's loading of the ship-to countries. */
public final class FragmentTask implements Runnable {
    public final CommonShippingFragment fragment;

    public FragmentTask(CommonShippingFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.countriesLoading = false;
    }
}

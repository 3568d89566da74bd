// App helper that R8 moved into a library package: the ship-to countries error task.
package com.appsflyer.internal;

import app.belrito.callback.ShippingErrorTask;

/** The ship-to countries error task: the shipping screen's warning dialog. */
public final class CountriesErrorTask extends ShippingErrorTask {
    /**
     * Same parent and the same constructor arguments as ShippingSubmitErrorTask, so both failures
     * share one warning behaviour.
     */
    public CountriesErrorTask(Object fragment, Object[] args, int kind) {
        super(fragment, args);
    }
}

/*
 * A named ShippingErrorTask for the shipping submit; the fragment and args go to the parent
 * constructor as given.
 */
package c9;

import app.belrito.callback.ShippingErrorTask;

/** Error task of the shipping submit: the shipping screen's warning dialog. */
public final class ShippingSubmitErrorTask extends ShippingErrorTask {
    public ShippingSubmitErrorTask(Object fragment, Object[] args, int kind) {
        super(fragment, args);
    }
}

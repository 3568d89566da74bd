/*
 * A ShippingErrorTask built from a fragment and an argument array; all of its behaviour comes from
 * the superclass.
 */
package o3;

import app.belrito.callback.ShippingErrorTask;

/** Error task of the shipping checkout step: the shipping screen's warning dialog. */
public final class ShippingCheckoutErrorTask extends ShippingErrorTask {
    public ShippingCheckoutErrorTask(Object fragment, Object[] args, int kind) {
        super(fragment, args);
    }
}

/*
 * Runs the ShippingDialogTask inline rather than posting it, so the dialog work happens on
 * whichever thread runs this task; fragment is passed on untyped.
 */
package app.belrito.callback;

/** Shows args[0] or the generic error on the shipping screen (ShippingDialogTask kind 0). */
public class ShippingErrorTask implements Runnable {
    public final Object fragment;
    public final Object[] args;

    public ShippingErrorTask(Object fragment, Object[] args) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public void run() {
        new ShippingDialogTask(fragment, args, 0).run();
    }
}

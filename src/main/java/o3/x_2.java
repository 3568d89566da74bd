package o3;

import app.belrito.callback.ShippingDialogTask;

/** Error task of the shipping checkout step: the shipping screen's warning dialog. */
public final class x_2 implements Runnable {
    public final Object fragment;
    public final Object[] args;

    public x_2(Object fragment, Object[] args, int kind) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public void run() {
        new ShippingDialogTask(fragment, args, 0).run();
    }
}

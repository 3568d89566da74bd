package c9;

import app.belrito.callback.ShippingDialogTask;

/** Error task of the shipping submit: the shipping screen's warning dialog. */
public final class g_2 implements Runnable {
    public final Object fragment;
    public final Object[] args;

    public g_2(Object fragment, Object[] args, int kind) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public void run() {
        new ShippingDialogTask(fragment, args, 0).run();
    }
}

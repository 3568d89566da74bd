package app.belrito.callback;

import com.belrito.base.fragment.CommonShippingFragment;

/** Shows args[0] or the generic error on the shipping screen. */
public final class ShippingErrorTask implements Runnable {
    public final CommonShippingFragment fragment;
    public final Object[] args;

    public ShippingErrorTask(CommonShippingFragment fragment, Object[] args) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public void run() {
        new ShippingDialogTask(fragment, args, 0).run();
    }
}

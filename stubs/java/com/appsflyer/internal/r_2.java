// Stands in for the R8-merged helper under this library name: the ship-to countries error task.
package com.appsflyer.internal;

import app.belrito.callback.ShippingDialogTask;

public final class r_2 implements Runnable {
    public final Object fragment;
    public final Object[] args;

    public r_2(Object fragment, Object[] args, int kind) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public void run() {
        new ShippingDialogTask(fragment, args, 0).run();
    }
}

/*
 * Packages a load's success flag with a ResultCallback, so the callback can be invoked later as a
 * Runnable.
 */
package app.screens;

import com.belrito.base.activity.CustomizeProductDetailActivity;

import app.util.ResultCallback;

/** Hands a product load's outcome to the screen's callback (run on the UI thread). */
public final class ProductResultTask implements Runnable {
    public final CustomizeProductDetailActivity activity;
    public final boolean success;
    public final ResultCallback callback;

    public ProductResultTask(CustomizeProductDetailActivity activity, boolean success, ResultCallback callback, int kind) {
        this.activity = activity;
        this.success = success;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The callback runs on whichever thread executes this task, and receives the success flag
        // as captured at construction.
        callback.onResult(success);
    }
}

/*
 * Defers an error dialog: the chooser and args are held until run, which hands args to
 * AlertDialogBuilder to pick the text shown.
 */
package app.address;

import com.belrito.base.activity.CommonChooseAdressActivity;

import app.util.AlertDialogBuilder;

/** Shows args[0], or the generic error, over the address chooser. */
public final class AddressErrorTask implements Runnable {
    public final CommonChooseAdressActivity activity;
    public final Object[] args;

    public AddressErrorTask(CommonChooseAdressActivity activity, Object[] args, int kind) {
        this.activity = activity;
        this.args = args;
    }

    @Override
    public void run() {
        new AlertDialogBuilder(activity).showError(args);
    }
}

package app.address;

import com.belrito.base.activity.CommonChooseAdressActivity;

import app.resource.R;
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
        new AlertDialogBuilder(activity).showMessage(args != null && args.length > 0 ? (String) args[0] : activity.getString(R.string.ann_error_has_occured), activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
    }
}

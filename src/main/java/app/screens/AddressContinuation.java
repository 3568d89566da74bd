/*
 * Defers a call to the activity's continueWith, passing a value captured when the task was made.
 */
package app.screens;

import com.belrito.base.activity.CommonChooseAdressActivity;

/** Carries the chosen value on once the checkout has been reloaded. */
public final class AddressContinuation implements Runnable {
    public final CommonChooseAdressActivity activity;
    public final String value;

    public AddressContinuation(CommonChooseAdressActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        // Runs on whatever thread executes this Runnable, with the value exactly as it was passed
        // to the constructor.
        activity.continueWith(value);
    }
}

/*
 * Finishes a profile reload in a fixed order: the status text first, then, only on success, the
 * order list, the app's current user read fresh from the default Realm, the tracker key and the
 * main-thread announcement. The user comes from Realm, not from this task's fields, so it reflects
 * what Realm holds when run executes.
 */
package app.belrito.callback;

import android.os.Handler;
import android.os.Looper;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonProfileFragment;

import app.resource.R;
import app.tracker.Tracker;
import app.util.ShopUtils;
import io.realm.Realm;

public final class ProfileUpdateTask implements Runnable {
    public final CommonProfileFragment fragment;
    public final boolean success;
    /**
     * Shows the outcome on the profile fragment (null when another screen signed in); a reloaded profile lists its
     * orders, makes its customer the app's current user and is announced to the other screens.
     */
    @Override public final void run() {
        if (fragment != null) fragment.statusView.setText(success ? R.string.profile_loaded : R.string.ann_error_has_occured);
        if (success) {
            if (fragment != null) fragment.showOrders();
            // A null customer leaves currentUser null, and the tracker key below is then not set.
            BelritoApplication.instance.currentUser = ShopUtils.customer(Realm.getDefaultInstance());
            // The signed-in customer is the tracker's member from now on.
            if (BelritoApplication.instance.currentUser != null) Tracker.setSdkKey(BelritoApplication.instance.currentUser.getId().toString());
            // Posted rather than run inline, so the announcement runs on the main thread after run
            // returns, even when run is already on it.
            new Handler(Looper.getMainLooper()).post(ProfileEventRunnable.INSTANCE);
        }
    }
    public ProfileUpdateTask(CommonProfileFragment fragment, boolean success) { this.fragment = fragment; this.success = success; }
}

package app.belrito.callback;

import android.os.Handler;
import android.os.Looper;

import com.belrito.base.fragment.CommonProfileFragment;

import app.resource.R;

public final class ProfileUpdateTask implements Runnable {
    public final CommonProfileFragment fragment;
    public final boolean success;
    /** Shows the outcome; a reloaded profile is announced to the other screens. */
    @Override public final void run() {
        fragment.statusView.setText(success ? R.string.profile_loaded : R.string.ann_error_has_occured);
        if (success) new Handler(Looper.getMainLooper()).post(ProfileEventRunnable.INSTANCE);
    }
    public ProfileUpdateTask(CommonProfileFragment fragment, boolean success) { this.fragment = fragment; this.success = success; }
}

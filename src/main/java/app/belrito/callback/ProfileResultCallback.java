/*
 * Forwards a profile result's success flag to the fragment's UI thread as a ProfileUpdateTask. The
 * extra arguments are ignored, and nothing runs once the fragment has no activity.
 */
package app.belrito.callback;

import com.belrito.base.fragment.CommonProfileFragment;

import app.checkout.ProfileListener;

public final class ProfileResultCallback implements ProfileListener {
    public final CommonProfileFragment fragment;
    @Override public final void onResult(boolean success, Object[] args) { if (fragment.getActivity() != null) fragment.getActivity().runOnUiThread(new ProfileUpdateTask(fragment, success)); }
    public ProfileResultCallback(CommonProfileFragment fragment) { this.fragment = fragment; }
}

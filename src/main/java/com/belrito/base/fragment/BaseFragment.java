/*
 * Base fragment that gives the host as the app's base activity, and a context that falls back to
 * the application instance when no activity is attached.
 */
package com.belrito.base.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.BelritoBaseActivity;

/** Base of the app's fragments. */
public class BaseFragment extends Fragment {

    public BelritoBaseActivity getBaseActivity() {
        // Returns null while detached; a host of another activity type throws ClassCastException.
        return (BelritoBaseActivity) getActivity();
    }

    /** The host activity, or the application while detached. */
    public Context getContextSafe() {
        Context context = getActivity();
        return context != null ? context : BelritoApplication.instance;
    }
}

/*
 * Wraps one Android Context in a public final field that is set at construction.
 */
package service;

import android.content.Context;

public final class DeviceInfo {
    public final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }
}

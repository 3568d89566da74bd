// App helper that R8 moved into a library package: writes one string preference.
package androidx.constraintlayout.core.state;

import android.content.SharedPreferences;

public final class PreferenceWriter {
    public static void putString(SharedPreferences preferences, String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so no result or failure comes back to the caller.
        preferences.edit().putString(key, value).apply();
    }
}

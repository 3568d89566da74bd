// App helper that R8 moved into a library package: writes one string preference.
package androidx.constraintlayout.core.state;

import android.content.SharedPreferences;

public final class l_2 {
    public static void a(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}

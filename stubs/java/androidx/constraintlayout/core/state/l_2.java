// Stands in for the R8-merged helper under this library name: writes one string preference.
package androidx.constraintlayout.core.state;

import android.content.SharedPreferences;

public final class l_2 {
    public static void a(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}

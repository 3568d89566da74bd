/*
 * Splits the "features" setting on commas, ignoring spaces around them. The callback is told,
 * synchronously on the calling thread, whether the name is an exact, case-sensitive entry: "a, b
 * ,c" gives [a, b, c], so check("b") reports true.
 */
package common;

import com.belrito.BelritoApplication;

import java.util.Arrays;

/** Tells a callback whether a feature is in the app's "features" setting (comma separated). */
public final class FeatureGate {

    public interface Callback {
        void onCompleted(boolean enabled);
    }

    public static void check(String feature, Callback callback) {
        String[] enabled = BelritoApplication.instance.setting("features").split("\\s*,\\s*");
        callback.onCompleted(Arrays.asList(enabled).contains(feature));
    }
}

/*
 * Keeps a process-wide set of keys compared by identity, so two equal but distinct objects count
 * separately. handleThrowable adds the key and logs the throwable, and isCrashing reports
 * membership. The set is private and only ever added to, so a key stays marked for the rest of the
 * process.
 */
package crashshield;

import android.util.Log;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Marks a key (a class or an object, compared by identity) as crashing once it has thrown; guarded
 * code checks isCrashing first and is skipped from then on.
 */
public final class CrashShield {
    private static final Set<Object> crashing = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    public static boolean isCrashing(Object key) {
        return crashing.contains(key);
    }

    public static void handleThrowable(Throwable th, Object key) {
        crashing.add(key);
        Log.e("CrashShield", "Disabled after a crash: " + key, th);
    }
}

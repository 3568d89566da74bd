/*
 * Forwards both calls unchanged to crashshield.CrashShield, so both names share one set of
 * crashing keys.
 */
package guard;

/** The Java callers' name for crashshield.CrashShield. */
public final class CrashShield {

    public static boolean isCrashing(Object key) {
        return crashshield.CrashShield.isCrashing(key);
    }

    public static void handle(Throwable th, Object key) {
        crashshield.CrashShield.handleThrowable(th, key);
    }
}

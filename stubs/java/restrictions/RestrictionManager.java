// Stands in for the ad and sign-in SDK's restrictions module, whose work needs its server: it only records that it was initialized.
package restrictions;

import java.util.concurrent.atomic.AtomicBoolean;

/** The restrictions feature; switched on by its feature gate. */
public final class RestrictionManager {
    public static final RestrictionManager INSTANCE = new RestrictionManager();
    public static final AtomicBoolean enabled = new AtomicBoolean();
    public static volatile boolean initialized;

    public static void initialize() {
        initialized = true;
    }
}

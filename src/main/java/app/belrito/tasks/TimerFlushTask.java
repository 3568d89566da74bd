/*
 * Runs when the flush timer fires. Unless CrashShield marks ProductCacheHolder as crashing, it
 * clears the pending flush and, outside explicit-only mode, flushes the cache with the timer
 * trigger; any throwable goes to CrashShield.
 */
package app.belrito.tasks;

import guard.CrashShield;

public final class TimerFlushTask implements Runnable {

    public static final TimerFlushTask INSTANCE = new TimerFlushTask();

    @Override
    public final void run() {
        ProductCacheHolder productCacheHolder = ProductCacheHolder.INSTANCE;
        boolean crashing = CrashShield.isCrashing(ProductCacheHolder.class);

        if (!crashing) {
            try {
                // Cleared before the mode check, so pendingFlush ends up null even in
                // explicit-only mode, where no flush follows.
                ProductCacheHolder.pendingFlush = null;

                ModeEnum.Setting setting = SettingsHolder.mode.getMode();
                ModeEnum.Setting explicitOnly = ModeEnum.Setting.EXPLICIT_ONLY;

                // Only flush on the timer when flushing is not left to explicit calls
                if (setting != explicitOnly) {
                    ProductCacheHolder.flush(
                            TriggerEnum.TIMER
                    );
                }

            } catch (Throwable th) {
                CrashShield.handle(th, ProductCacheHolder.class);
            }
        }
    }
}

/*
 * A shared Runnable that starts the tracker session, unless the crash shield has already marked
 * TrackingManager as crashing.
 */
package tracking;

import app.tracker.Tracker;
import crashshield.CrashShield;

/** Starts the tracker's session off the main thread, so its events are posted from here. */
public final class TrackingTask implements Runnable {
    public static final TrackingTask INSTANCE = new TrackingTask();

    @Override
    public void run() {
        if (!CrashShield.isCrashing(TrackingManager.class)) {
            try {
                Tracker.startSession();
            } catch (Throwable th) {
                // Any throwable, errors included, goes to the shield under TrackingManager, so
                // run() itself never throws.
                CrashShield.handleThrowable(th, TrackingManager.class);
            }
        }
    }
}

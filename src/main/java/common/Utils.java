/*
 * Hands a task to the executor from SdkSettings and returns without waiting for it.
 */
package common;

import sdk.SdkSettings;

public final class Utils {

    /** Runs the task off the calling thread, on the SDK's executor. */
    public static void runAsync(Runnable task) {
        SdkSettings.getExecutor().execute(task);
    }
}

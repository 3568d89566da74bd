/*
 * Holds one static single-thread executor shared by all callers; INSTANCE carries no state of its
 * own.
 */
package sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's background executor: one daemon thread, so tasks run in the order given. */
public final class SdkSettings {
    public static final SdkSettings INSTANCE = new SdkSettings();

    private static final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "sdk");
        // The thread is a daemon, so pending tasks do not keep the JVM from exiting, and queued
        // work can be dropped when it exits.
        thread.setDaemon(true);
        return thread;
    });

    public static Executor getExecutor() {
        return executor;
    }
}

/*
 * Merges concurrent requests that share a key into one Task, so the work behind a key runs only
 * once at a time.
 */
package app.messaging;

import app.analytics.CustomerAddressDeleteHandler;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import sdk.SdkSettings;

/**
 * One request in flight per key: a second request for the key gets the running task, and the key is
 * dropped when that task ends, whether it succeeded or failed.
 */
public final class PendingRequests {
    /**
     * Plain HashMap, read and written only inside the synchronized request method and by the
     * continuation handler.
     */
    public final Map<String, Task<?>> pending = new HashMap<>();

    /**
     * Synchronized so the lookup and the put act as one step. start is called only when no task is
     * pending, and the Task returned is the continuation, which completes after the handler has
     * run.
     */
    public synchronized Task<?> request(String key, Supplier<Task<?>> start) {
        Task<?> task = pending.get(key);
        if (task == null) {
            // The key is dropped on the SDK thread, which waits for this monitor, so always after the put.
            task = start.get().continueWithTask(SdkSettings.getExecutor(), new CustomerAddressDeleteHandler(this, key));
            pending.put(key, task);
        }
        return task;
    }
}

/*
 * Keeps one shared cache, one pending flush and the last trigger in static fields. add hands its
 * work to the single timer thread, so adds run one at a time in submission order, and because that
 * thread is a daemon it never keeps the process alive.
 */
package app.belrito.tasks;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The app-event cache. An added entry schedules TimerFlushTask unless a flush is already pending;
 * a flush syncs the pending ids, then persists the cache and starts a fresh one. Every task runs
 * on one timer thread.
 */
public final class ProductCacheHolder {
    public static final ProductCacheHolder INSTANCE = new ProductCacheHolder();
    /**
     * Read when an add finds no flush pending; at 15000 ms, adds within 15 seconds of that first
     * one share its flush.
     */
    static long flushDelayMs = 15000;

    static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "cache-timer");
        thread.setDaemon(true);
        return thread;
    });

    public static volatile CacheWriter cache = new CacheWriter();
    public static volatile ScheduledFuture<?> pendingFlush;
    public static volatile TriggerEnum lastTrigger;

    public static void add(String id) {
        timer.execute(() -> {
            cache.add(new CacheEntry(id));
            // While a flush is pending, adds only append, so a burst of adds schedules a single
            // TimerFlushTask.
            if (pendingFlush == null) {
                pendingFlush = timer.schedule(TimerFlushTask.INSTANCE, flushDelayMs, TimeUnit.MILLISECONDS);
            }
        });
    }

    public static void flush(TriggerEnum trigger) {
        lastTrigger = trigger;
        // Both steps run on the calling thread, not on the timer thread.
        PendingSyncRunner.INSTANCE.run();
        DatabaseInitTask.INSTANCE.run();
    }
}

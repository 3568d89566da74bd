/*
 * TIMER is its only value; ProductCacheHolder.flush records it in lastTrigger.
 */
package app.belrito.tasks;

/** Why the cache was flushed. */
public enum TriggerEnum {
    TIMER
}

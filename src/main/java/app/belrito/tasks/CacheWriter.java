/*
 * Collects entries in insertion order under a lock; readEntries returns a copy, so a caller can
 * iterate it while add keeps running.
 */
package app.belrito.tasks;

import java.util.LinkedHashSet;
import java.util.Set;

/** The entries cached since the last persist. */
public final class CacheWriter {
    private final Set<CacheEntry> entries = new LinkedHashSet<>();

    public synchronized void add(CacheEntry entry) {
        entries.add(entry);
    }

    public synchronized Set<CacheEntry> readEntries() {
        return new LinkedHashSet<>(entries);
    }
}

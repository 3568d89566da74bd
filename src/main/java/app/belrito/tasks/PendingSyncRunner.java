/*
 * Collects the ids of the current product cache entries and loads each distinct id through
 * TokenInput with the flag true. Reading the entries is guarded by CrashShield, so nothing is
 * loaded when ProductCacheHolder is marked crashing or when the read throws.
 */
package app.belrito.tasks;

import common.TokenInput;
import guard.CrashShield;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class PendingSyncRunner implements Runnable {

    public static final PendingSyncRunner INSTANCE = new PendingSyncRunner();

    @Override
    public final void run() {
        // A HashSet drops repeated ids, so each id is loaded once, in the set's iteration order
        // rather than the entries' order.
        Set set = new HashSet();

        ProductCacheHolder productCacheHolder = ProductCacheHolder.INSTANCE;
        boolean crashing = CrashShield.isCrashing(ProductCacheHolder.class);

        // Stays null when CrashShield reports crashing, not only when readEntries throws.
        Set<CacheEntry> entries = null;

        if(!crashing) {
            try {
                CacheWriter cacheWriter = ProductCacheHolder.cache;
                entries = cacheWriter.readEntries();

            } catch (Throwable th) {
                CrashShield.handle(th, ProductCacheHolder.class);
            }
        }

        // Nothing to sync when the entries could not be read
        if (entries == null) {
            return;
        }

        for (CacheEntry entry : entries) {
            set.add(
                    entry.id
            );
        }

        Iterator it = set.iterator();
        while (it.hasNext()) {
            TokenInput tokenInput = TokenInput.INSTANCE;

            TokenInput.load((String) it.next(), true);
        }
    }
}

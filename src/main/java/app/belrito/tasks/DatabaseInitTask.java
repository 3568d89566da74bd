package app.belrito.tasks;

import guard.CrashShield;

/**
 * Persists the product cache and replaces it with an empty one; does nothing while CrashShield
 * marks ProductCacheHolder as crashing.
 */
public final class DatabaseInitTask implements Runnable {

    public static final DatabaseInitTask INSTANCE = new DatabaseInitTask();

    @Override
    public final void run() {
        ProductCacheHolder productCacheHolder = ProductCacheHolder.INSTANCE;
        boolean crashing = CrashShield.isCrashing(ProductCacheHolder.class);

        if(!crashing) {
            try {
                // Persist the current cache and start over with an empty one
                CacheWriter current = ProductCacheHolder.cache;
                // Persisting comes first, so entries in the old cache are stored before the fresh
                // cache replaces it.
                CacheStore.persist(current);

                CacheWriter fresh = new CacheWriter();
                ProductCacheHolder.cache = fresh;

            } catch (Throwable th) {
                CrashShield.handle(th, ProductCacheHolder.class);
            }
        }
    }
}

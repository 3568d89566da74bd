/*
 * Merges a CacheWriter's entry ids into a string set in the app's preferences and commits it
 * synchronously; synchronized keeps two persists from losing each other's ids.
 */
package app.belrito.tasks;

import android.content.SharedPreferences;

import com.belrito.BelritoApplication;

import java.util.HashSet;
import java.util.Set;

/** Keeps persisted entry ids in the app's preferences, adding to those stored before. */
public final class CacheStore {
    public static final String KEY = "cached_entry_ids";

    public static synchronized void persist(CacheWriter cache) {
        SharedPreferences preferences = BelritoApplication.instance.preferences;
        // Copied, because the set that preferences return must not be modified.
        Set<String> ids = new HashSet<>(preferences.getStringSet(KEY, new HashSet<>()));
        for (CacheEntry entry : cache.readEntries()) {
            ids.add(entry.id);
        }
        preferences.edit().putStringSet(KEY, ids).commit();
    }
}

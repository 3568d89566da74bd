/*
 * There is no equals override, so two entries with one id stay separate in a set.
 */
package app.belrito.tasks;

/** One cached app event; several entries may share an id. */
public final class CacheEntry {
    public final String id;

    public CacheEntry(String id) {
        this.id = id;
    }
}

/*
 * Wraps a category's id, its only state, set once in the constructor.
 */
package app.model;

/** A stored shop category. */
public class CategoryRecord {
    public final String id;

    public CategoryRecord(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

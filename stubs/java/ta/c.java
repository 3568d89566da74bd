// Stands in for Realm's ColumnInfo: a model's column keys, looked up by name in its schema.
package ta;

import io.realm.internal.OsObjectSchemaInfo;

public abstract class c {
    protected c(int columnCount, boolean mutable) {
    }

    protected final long a(String javaName, String internalName, OsObjectSchemaInfo info) {
        return info.key(internalName);
    }

    protected abstract void b(c src, c dst);
}

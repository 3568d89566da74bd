// Stands in for Realm's ColumnInfo: a model's column keys, looked up by name in its schema.
package io.realm.internal;

public abstract class ColumnInfo {
    protected ColumnInfo(int columnCount, boolean mutable) {
    }

    protected final long a(String javaName, String internalName, OsObjectSchemaInfo info) {
        return info.key(internalName);
    }

    protected abstract void b(ColumnInfo src, ColumnInfo dst);
}

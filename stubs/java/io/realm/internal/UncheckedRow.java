// Stands in for Realm's UncheckedRow: one row of an in-memory table, by object key.
package io.realm.internal;

import java.util.Date;

public class UncheckedRow implements Row {
    private final Table table;
    private final long key;

    UncheckedRow(Table table, long key) {
        this.table = table;
        this.key = key;
    }

    public Table getTable() {
        return table;
    }

    public long getObjectKey() {
        return key;
    }

    public boolean isValid() {
        return table.has(key);
    }

    public String getString(long col) {
        return (String) table.get(key, col);
    }

    /**
     * No write transaction is checked here, whereas Realm's row setters first check that the table
     * is writable.
     */
    public void setString(long col, String value) {
        table.set(col, key, value);
    }

    public void setNull(long col) {
        table.set(col, key, null);
    }

    public boolean isNull(long col) {
        return table.get(key, col) == null;
    }

    public Date getDate(long col) {
        return new Date((Long) table.get(key, col));
    }

    public void setDate(long col, Date value) {
        table.set(col, key, value.getTime());
    }

    public long getLong(long col) {
        return (Long) table.get(key, col);
    }

    public void setLong(long col, long value) {
        table.set(col, key, value);
    }

    public boolean getBoolean(long col) {
        return (Boolean) table.get(key, col);
    }

    public void setBoolean(long col, boolean value) {
        table.set(col, key, value);
    }
}

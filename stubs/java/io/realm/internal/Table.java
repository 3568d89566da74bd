// Stands in for Realm's native Table: the rows of one model class kept in memory, each a map of column key to value.
package io.realm.internal;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class Table {
    public static final long NO_MATCH = -1;
    final OsObjectSchemaInfo info;
    private final OsSharedRealm store;
    private final Map<Long, Map<Long, Object>> rows = new LinkedHashMap<>();
    private long nextKey;

    Table(OsSharedRealm store, OsObjectSchemaInfo info) {
        this.store = store;
        this.info = info;
    }

    // Object key of the first row whose column holds value (integers and dates are stored as Long), or NO_MATCH.
    long find(long col, Object value) {
        for (Map.Entry<Long, Map<Long, Object>> row : rows.entrySet()) {
            if (Objects.equals(row.getValue().get(col), value)) {
                return row.getKey();
            }
        }
        return NO_MATCH;
    }

    public long i(long col) {
        return find(col, null);
    }

    public long j(long col, String value) {
        return find(col, value);
    }

    public long h(long col, long value) {
        return find(col, value);
    }

    public UncheckedRow t(long key) {
        return new UncheckedRow(this, key);
    }

    public String r() {
        return "class_" + info.name;
    }

    boolean has(long key) {
        return rows.containsKey(key);
    }

    Object get(long key, long col) {
        return cells(key).get(col);
    }

    void set(long col, long key, Object value) {
        cells(key).put(col, value);
        store.version++;
    }

    private Map<Long, Object> cells(long key) {
        Map<Long, Object> cells = rows.get(key);
        if (cells == null) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        return cells;
    }

    // A new row with values; a primary key value already present is refused.
    public long insert(Map<Long, Object> values) {
        long pk = info.primaryKey();
        if (pk >= 0 && find(pk, values.get(pk)) != NO_MATCH) {
            throw new IllegalArgumentException("Primary key value already exists: " + values.get(pk));
        }
        rows.put(nextKey, new HashMap<>(values));
        store.version++;
        return nextKey++;
    }

    // Writes values into the row with the same primary key, or inserts one when there is none.
    public void upsert(Map<Long, Object> values) {
        long pk = info.primaryKey();
        long key = find(pk, values.get(pk));
        if (key == NO_MATCH) {
            insert(values);
        } else {
            rows.get(key).putAll(values);
            store.version++;
        }
    }

    public void remove(long key) {
        cells(key);
        rows.remove(key);
        store.version++;
    }

    /**
     * These setters ignore isDefault and check no write transaction, whereas Realm's Table first
     * checks that it is writable and then passes the flag to the native call.
     */
    public void I(long col, long key, boolean isDefault) {
        set(col, key, null);
    }

    public void J(long col, long key, String value, boolean isDefault) {
        set(col, key, value);
    }

    /**
     * A null date fails here with NullPointerException from getTime(), whereas Realm's Table
     * throws IllegalArgumentException for a null date.
     */
    public void E(long col, long key, Date value, boolean isDefault) {
        set(col, key, value.getTime());
    }

    public void H(long col, long key, long value, boolean isDefault) {
        set(col, key, value);
    }

    public void D(long col, long key, boolean value, boolean isDefault) {
        set(col, key, value);
    }
}

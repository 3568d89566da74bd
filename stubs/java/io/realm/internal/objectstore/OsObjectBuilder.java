// Stands in for Realm's OsObjectBuilder: collects one object's column values, then inserts or updates its row.
package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class OsObjectBuilder {
    private final Table table;
    private final Map<Long, Object> values = new HashMap<>();

    /**
     * The flags are ignored here, whereas Realm uses CHECK_SAME_VALUES_BEFORE_SET to skip writing
     * values that have not changed.
     */
    public OsObjectBuilder(Table table, Set<ImportFlag> flags) {
        this.table = table;
    }

    public void I(long col, String value) {
        values.put(col, value);
    }

    public void d(long col, Date value) {
        values.put(col, value == null ? null : value.getTime());
    }

    public void v(long col, Long value) {
        values.put(col, value);
    }

    public void c(long col, Boolean value) {
        values.put(col, value);
    }

    public void n(long col, Integer value) {
        values.put(col, value == null ? null : value.longValue());
    }

    public UncheckedRow N() {
        return table.t(table.insert(values));
    }

    public void P() {
        table.upsert(values);
    }
}

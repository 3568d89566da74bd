// Stands in for Realm's shared native realm: one in-memory store per path, with its tables and version.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public final class OsSharedRealm {
    private static final Map<String, OsSharedRealm> STORES = new HashMap<>();
    private final Map<String, Table> tables = new HashMap<>();
    // Counts the writes made to the store.
    long version;

    public static synchronized OsSharedRealm get(String path) {
        return STORES.computeIfAbsent(path, p -> new OsSharedRealm());
    }

    public synchronized Table table(OsObjectSchemaInfo info) {
        return tables.computeIfAbsent(info.name, n -> new Table(this, info));
    }

    /**
     * A plain count of writes is returned here, whereas Realm returns a VersionID object.
     */
    public Long getVersionID() {
        return version;
    }
}

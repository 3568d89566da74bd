// Stands in for Realm's OsSchemaInfo: the schemas of all model classes, by class name.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public final class OsSchemaInfo {
    private final Map<String, OsObjectSchemaInfo> schemas = new HashMap<>();

    public OsSchemaInfo(OsObjectSchemaInfo... infos) {
        for (OsObjectSchemaInfo info : infos) {
            schemas.put(info.name, info);
        }
    }

    public OsObjectSchemaInfo a(String className) {
        return schemas.get(className);
    }
}

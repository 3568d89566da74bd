// Stands in for Realm's native Property: registered columns, addressed by handle.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

public final class Property {
    static final List<Property> ALL = new ArrayList<>();
    final String name;
    final boolean primaryKey;

    Property(String name, boolean primaryKey) {
        this.name = name;
        this.primaryKey = primaryKey;
    }

    public static int a(RealmFieldType type, boolean isRequired) {
        return type.ordinal() | (isRequired ? 0 : 64);
    }

    /**
     * The type and index flags are dropped here; Realm passes them to the native property.
     */
    public static synchronized long nativeCreatePersistedProperty(String internalName, String publicName, int type, boolean isPrimaryKey, boolean isIndexed) {
        ALL.add(new Property(internalName, isPrimaryKey));
        return ALL.size() - 1;
    }
}

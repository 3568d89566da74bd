// Stands in for Realm's OsObjectSchemaInfo: a model class's ordered columns; a column's key is its position.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

public class OsObjectSchemaInfo {
    private static final List<OsObjectSchemaInfo> ALL = new ArrayList<>();
    public final long a;
    final String name;
    final List<Property> properties = new ArrayList<>();

    public OsObjectSchemaInfo(String publicName, String className, boolean embedded, Object unused) {
        name = className;
        synchronized (ALL) {
            ALL.add(this);
            a = ALL.size() - 1;
        }
    }

    public static void a(long handle, long[] persisted, long[] computed) {
        for (long property : persisted) {
            ALL.get((int) handle).properties.add(Property.ALL.get((int) property));
        }
    }

    public long key(String property) {
        for (int col = 0; col < properties.size(); col++) {
            if (properties.get(col).name.equals(property)) {
                return col;
            }
        }
        throw new IllegalStateException("Property '" + property + "' not found in class " + name);
    }

    long primaryKey() {
        for (int col = 0; col < properties.size(); col++) {
            if (properties.get(col).primaryKey) {
                return col;
            }
        }
        return -1;
    }

    public static final class Builder {
        private final OsObjectSchemaInfo info;

        public Builder(String publicName, String className, boolean embedded, int persistedCount, int computedCount) {
            info = new OsObjectSchemaInfo(publicName, className, embedded, null);
        }

        /**
         * Only the column name and primary-key flag are kept here; the type, index and required
         * flags are dropped, whereas Realm records them in the object schema.
         */
        public Builder b(String publicName, String internalName, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            info.properties.add(new Property(internalName, isPrimaryKey));
            return this;
        }

        public OsObjectSchemaInfo d() {
            return info;
        }
    }
}

/*
 * Maps h9.Size onto the five-column PreferenceHolder table: four nullable string columns and the
 * integer PreferenceID. PreferenceID keys the lookups and cannot be changed on a managed object.
 * The static block builds the schema from native property handles, PreferenceHolderColumnInfo
 * resolves the column keys, and the accessors read and write the row held in proxyState.
 * copyOrUpdate moves an object into a realm by matching PreferenceID or inserting a row, filling
 * the shared context from BaseRealm.o.get() before each proxy is constructed. createDetachedCopy
 * goes the other way, copying values into a fresh unmanaged h9.Size.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Proxy for h9.Size stored in the PreferenceHolder table. Every accessor goes through the row held
 * in proxyState.
 */
public class PreferenceHolderRealmProxy extends h9.Size
        implements RealmObjectProxy {

    /**
     * Holds the resolved key of each PreferenceHolder column; the accessors use these keys instead
     * of names.
     */
    @SuppressWarnings("all")
    public static final class PreferenceHolderColumnInfo extends ColumnInfo {
        public long companyFeedbackColKey;
        public long productSupportColKey;
        public long productComplaintColKey;
        public long productFeedbackColKey;
        public long preferenceIdColKey;

        public PreferenceHolderColumnInfo(OsSchemaInfo schemaInfo) {
            // Keep 5 equal to the number of keys set below.
            super(5, true);
            // The name must match "PreferenceHolder" as given to OsObjectSchemaInfo in the static
            // block.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("PreferenceHolder");
            // Each key is resolved by its property name, which must be spelled exactly as in the
            // static block, capitals included.
            this.companyFeedbackColKey = a("CompanyFeedback", "CompanyFeedback", objectSchemaInfo);
            this.productSupportColKey = a("ProductSupport", "ProductSupport", objectSchemaInfo);
            this.productComplaintColKey = a("ProductComplaint", "ProductComplaint", objectSchemaInfo);
            this.productFeedbackColKey = a("ProductFeedback", "ProductFeedback", objectSchemaInfo);
            this.preferenceIdColKey = a("PreferenceID", "PreferenceID", objectSchemaInfo);
        }

        @Override
        @SuppressWarnings("unchecked")
        public final void b(ColumnInfo src, ColumnInfo dst) {
            // Both casts throw ClassCastException unless the arguments are
            // PreferenceHolderColumnInfo; a new key field must also be copied here.
            final PreferenceHolderColumnInfo srcInfo = (PreferenceHolderColumnInfo) src;
            final PreferenceHolderColumnInfo dstInfo = (PreferenceHolderColumnInfo) dst;
            dstInfo.companyFeedbackColKey = srcInfo.companyFeedbackColKey;
            dstInfo.productSupportColKey = srcInfo.productSupportColKey;
            dstInfo.productComplaintColKey = srcInfo.productComplaintColKey;
            dstInfo.productFeedbackColKey = srcInfo.productFeedbackColKey;
            dstInfo.preferenceIdColKey = srcInfo.preferenceIdColKey;
        }
    }

    /**
     * Set from context.c in realm$injectObjectContext. On the insert path that value comes from
     * the schema rather than from the copyOrUpdate argument.
     */
    public PreferenceHolderColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; after that, d holds the realm and c the bound
     * row.
     */
    public ProxyState<h9.Size> proxyState;
    /**
     * Assigned once, in the static block below.
     */
    public static final OsObjectSchemaInfo schemaInfo;

    static {
        // The array length must equal the number of properties registered. Slots 0 to 3 hold the
        // string columns and slot 4 holds PreferenceID.
        long[] persistedProperties = new long[5];
        // No computed properties exist, so an empty array is passed alongside the five persisted
        // ones.
        long[] computedProperties = new long[0];
        RealmFieldType stringType = RealmFieldType.STRING;
        persistedProperties[0] = Property.nativeCreatePersistedProperty("CompanyFeedback", "", Property.a(stringType, false), false, false);
        persistedProperties[1] = Property.nativeCreatePersistedProperty("ProductSupport", "", Property.a(stringType, false), false, false);
        persistedProperties[2] = Property.nativeCreatePersistedProperty("ProductComplaint", "", Property.a(stringType, false), false, false);
        persistedProperties[3] = Property.nativeCreatePersistedProperty("ProductFeedback", "", Property.a(stringType, false), false, false);
        // PreferenceID differs from the string columns only in its two true flags. The setter
        // below names it as the primary key.
        persistedProperties[4] = Property.nativeCreatePersistedProperty("PreferenceID", "", Property.a(RealmFieldType.INTEGER, true),
                true, false);
        // The PreferenceHolder name here is the one PreferenceHolderColumnInfo looks up.
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "PreferenceHolder", false, null);
        // Registers the five handles with the schema object; schemaInfo is published only after
        // that.
        OsObjectSchemaInfo.a(info.a, persistedProperties, computedProperties);
        schemaInfo = info;
    }

    /**
     * Reads proxyState, which realm$injectObjectContext must already have filled from the shared
     * context; copyOrUpdate sets that context before every new PreferenceHolderRealmProxy().
     */
    public PreferenceHolderRealmProxy() {
        proxyState.b();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once proxyState exists, so repeat calls keep the first state.
        if (this.proxyState != null) {
            return;
        }

        // Context fields map a to d, b to c, c to columnInfo, d to e and e to f. copyOrUpdate sets
        // d to false, so a proxy it builds starts with proxyState.e false.
        final BaseRealm.RealmObjectContext context = BaseRealm.o.get();
        // context.c must hold a PreferenceHolderColumnInfo or this cast throws ClassCastException.
        this.columnInfo = (PreferenceHolderColumnInfo) context.c;
        this.proxyState = new ProxyState<h9.Size>(this);
        proxyState.d = context.a;
        proxyState.c = context.b;
        proxyState.e = context.d;
        proxyState.f = context.e;
    }

    @Override
    public String realmGet$CompanyFeedback() {
        // proxyState.d.checkIfValid() runs before every read and direct write of the row; keep it first in
        // any new accessor.
        proxyState.d.checkIfValid();
        // Read without an isNull check; toString turns a null result into the text null.
        return proxyState.c.getString(columnInfo.companyFeedbackColKey);
    }

    @Override
    public void realmSet$CompanyFeedback(String value) {
        // There are two write paths. When proxyState.b is set, the value goes to the table by
        // object key and is dropped if proxyState.e is false. Otherwise proxyState.d.checkIfValid() runs
        // first and then the row is written.
        if (proxyState.b) {
            if (!proxyState.e) return;
            final Row row = proxyState.c;
            // Null goes to the null-writing call and any other string to the string call, on both
            // paths.
            if (value == null) {
                row.getTable().I(columnInfo.companyFeedbackColKey, row.getObjectKey(), true);
            } else {
                row.getTable().J(columnInfo.companyFeedbackColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.d.checkIfValid();
            if (value == null) {
                proxyState.c.setNull(columnInfo.companyFeedbackColKey);
            } else {
                proxyState.c.setString(columnInfo.companyFeedbackColKey, value);
            }
        }
    }

    @Override
    public String realmGet$ProductSupport() {
        // Same check-then-read order as realmGet$CompanyFeedback, on productSupportColKey.
        proxyState.d.checkIfValid();
        return proxyState.c.getString(columnInfo.productSupportColKey);
    }

    @Override
    public void realmSet$ProductSupport(String value) {
        // Same two write paths as realmSet$CompanyFeedback, on productSupportColKey.
        if (proxyState.b) {
            if (!proxyState.e) return;
            final Row row = proxyState.c;
            if (value == null) {
                row.getTable().I(columnInfo.productSupportColKey, row.getObjectKey(), true);
            } else {
                row.getTable().J(columnInfo.productSupportColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.d.checkIfValid();
            if (value == null) {
                proxyState.c.setNull(columnInfo.productSupportColKey);
            } else {
                proxyState.c.setString(columnInfo.productSupportColKey, value);
            }
        }
    }

    @Override
    public String realmGet$ProductComplaint() {
        proxyState.d.checkIfValid();
        return proxyState.c.getString(columnInfo.productComplaintColKey);
    }

    @Override
    public void realmSet$ProductComplaint(String value) {
        // Same two write paths, on productComplaintColKey.
        if (proxyState.b) {
            if (!proxyState.e) return;
            final Row row = proxyState.c;
            if (value == null) {
                row.getTable().I(columnInfo.productComplaintColKey, row.getObjectKey(), true);
            } else {
                row.getTable().J(columnInfo.productComplaintColKey, row.getObjectKey(), value, true);
            }
        } else {
            // As in every direct setter, checkIfValid comes before the row write.
            proxyState.d.checkIfValid();
            if (value == null) {
                proxyState.c.setNull(columnInfo.productComplaintColKey);
            } else {
                proxyState.c.setString(columnInfo.productComplaintColKey, value);
            }
        }
    }

    @Override
    public String realmGet$ProductFeedback() {
        proxyState.d.checkIfValid();
        return proxyState.c.getString(columnInfo.productFeedbackColKey);
    }

    @Override
    public void realmSet$ProductFeedback(String value) {
        // Same two write paths, on productFeedbackColKey.
        if (proxyState.b) {
            if (!proxyState.e) return;
            final Row row = proxyState.c;
            if (value == null) {
                row.getTable().I(columnInfo.productFeedbackColKey, row.getObjectKey(), true);
            } else {
                row.getTable().J(columnInfo.productFeedbackColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.d.checkIfValid();
            if (value == null) {
                proxyState.c.setNull(columnInfo.productFeedbackColKey);
            } else {
                proxyState.c.setString(columnInfo.productFeedbackColKey, value);
            }
        }
    }

    @Override
    public int realmGet$PreferenceID() {
        proxyState.d.checkIfValid();
        // The stored long is narrowed to int, so 4294967301 (2^32 + 5) comes back as 5.
        return (int) proxyState.c.getLong(columnInfo.preferenceIdColKey);
    }

    @Override
    public void realmSet$PreferenceID(int value) {
        // No branch stores the value. When proxyState.b is false the call always throws, so the
        // key column is written only by builder.n in copyOrUpdate.
        if (!proxyState.b) {
            // Primary Key
            proxyState.d.checkIfValid();
            // checkIfValid runs first, so an invalid realm fails there before this exception is
            // thrown.
            throw new io.realm.exceptions.RealmException("Primary key field 'PreferenceID' cannot be changed after object was created.");
        }
        // While the object is still under construction the value is ignored.
    }

    /**
     * With update false, every object that has no cached proxy is inserted as a new row; with
     * update true, the row with the same PreferenceID is rewritten instead. The result is a proxy
     * in realm unless object already belongs to a realm with the same name.
     */
    public static h9.Size copyOrUpdate(Realm realm, PreferenceHolderColumnInfo columnInfo, h9.Size object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only proxies that isFrozen reports as false reach this check. A realm that differs in h
        // is rejected as belonging to another thread. One with the same name gets the object
        // itself back, uncopied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().d != null) {
                final BaseRealm otherRealm = objProxy.realmGet$proxyState().d;
                if (otherRealm.h != realm.h) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.i.c_3.equals(realm.i.c_3)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
        // The cache is checked first, so an object met twice in one copy yields the same result
        // and no second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (h9.Size) cachedRealmObject;
        }

        h9.Size realmObject = null;
        // canUpdate starts as update and becomes false on NO_MATCH, so the else branch below
        // serves both update=false and a failed lookup.
        boolean canUpdate = update;
        // With update, PreferenceID picks the existing row. NO_MATCH drops to the insert path.
        if (canUpdate) {
            Table table = realm.p.g(h9.Size.class);
            long pkColumnIndex = columnInfo.preferenceIdColKey;
            // Searches the key column for object's PreferenceID; the result is either a row index
            // into table or NO_MATCH.
            long rowIndex = table.h(pkColumnIndex, object.realmGet$PreferenceID());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The context fields must be set before new PreferenceHolderRealmProxy(). objectContext.a() sits in
                // finally, so it runs even when construction throws.
                try {
                    UncheckedRow row = table.t(rowIndex);
                    // The empty exclude list goes into context.e, which realm$injectObjectContext
                    // stores as proxyState.f.
                    List<String> excludeFields = Collections.emptyList();
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = excludeFields;
                    realmObject = new PreferenceHolderRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // The update path writes all five columns through P() and returns the proxy made above for
        // the matched row.
        if (canUpdate) {
            Table table = realm.p.g(h9.Size.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.I(columnInfo.companyFeedbackColKey, object.realmGet$CompanyFeedback());
            builder.I(columnInfo.productSupportColKey, object.realmGet$ProductSupport());
            builder.I(columnInfo.productComplaintColKey, object.realmGet$ProductComplaint());
            builder.I(columnInfo.productFeedbackColKey, object.realmGet$ProductFeedback());
            // PreferenceID is rewritten with the value the row was found by, so the key stays the
            // same and only the four strings can change.
            builder.n(columnInfo.preferenceIdColKey, object.realmGet$PreferenceID());
            builder.P();
        } else {
            RealmObjectProxy cachedObject = cache.get(object);
            if (cachedObject != null) {
                realmObject = (h9.Size) cachedObject;
            } else {
                Table table = realm.p.g(h9.Size.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);

                // Add all non-"object reference" fields
                builder.I(columnInfo.companyFeedbackColKey, object.realmGet$CompanyFeedback());
                builder.I(columnInfo.productSupportColKey, object.realmGet$ProductSupport());
                builder.I(columnInfo.productComplaintColKey, object.realmGet$ProductComplaint());
                builder.I(columnInfo.productFeedbackColKey, object.realmGet$ProductFeedback());
                // PreferenceID goes through n, the same call as on the update path.
                builder.n(columnInfo.preferenceIdColKey, object.realmGet$PreferenceID());

                // N() yields the new row. Its proxy takes column info from the schema after
                // schema.a(), not from the columnInfo argument.
                UncheckedRow uncheckedRow = builder.N();
                final BaseRealm.RealmObjectContext newObjectContext = BaseRealm.o.get();
                RealmSchema schema = realm.p;
                schema.a();
                // Column info for the class as held by the schema; realm$injectObjectContext casts
                // it to PreferenceHolderColumnInfo.
                ColumnInfo columnInfoForObject = schema.g.a(h9.Size.class);
                List<String> excludeFields = Collections.emptyList();
                newObjectContext.a = realm;
                newObjectContext.b = uncheckedRow;
                newObjectContext.c = columnInfoForObject;
                newObjectContext.d = false;
                newObjectContext.e = excludeFields;
                // Bound to the newly inserted row through newObjectContext.
                realmObject = new PreferenceHolderRealmProxy();
                // Cleared right after construction, before the proxy is cached.
                newObjectContext.a();
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        // On the update path this is the proxy made in the lookup step, and it is never null there
        // because canUpdate stayed true only on a match.
        return realmObject;
    }

    /**
     * Copies a managed object's column values into a new unmanaged h9.Size. cache maps each source
     * object to its copy and to the depth at which the copy was made.
     */
    public static h9.Size createDetachedCopy(h9.Size realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null object, the result is null rather than a copy.
        if (currentDepth <= maxDepth && realmObject != null) {
            // cache is keyed by the source object being copied.
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
            h9.Size unmanagedObject;
            if (cachedObject == null) {
                // A plain h9.Size rather than a proxy, so the setter calls below are h9.Size's
                // own.
                unmanagedObject = new h9.Size();
                // Cached before the fields are filled, so a later lookup of the same source during
                // this copy finds it.
                cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
            } else {
                // The cache keeps the shallowest depth at which each source was copied. Met again
                // at no shallower depth, the copy is reused. Met shallower, the same instance is
                // refilled and its depth lowered. For example, first at depth 3 then at 1 refills
                // it and records 1; a later visit at 2 returns it unchanged.
                if (currentDepth >= cachedObject.a) {
                    return (h9.Size) cachedObject.b;
                }
                unmanagedObject = (h9.Size) cachedObject.b;
                cachedObject.a = currentDepth;
            }
            unmanagedObject.realmSet$CompanyFeedback(realmObject.realmGet$CompanyFeedback());
            unmanagedObject.realmSet$ProductSupport(realmObject.realmGet$ProductSupport());
            unmanagedObject.realmSet$ProductComplaint(realmObject.realmGet$ProductComplaint());
            unmanagedObject.realmSet$ProductFeedback(realmObject.realmGet$ProductFeedback());
            unmanagedObject.realmSet$PreferenceID(realmObject.realmGet$PreferenceID());
            return unmanagedObject;
        }
        // For example, with maxDepth 0 a call at depth 1 returns null.
        return null;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object prints "Invalid object" without reading any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For example: PreferenceHolder =
        // proxy[{CompanyFeedback:null},{ProductSupport:a},{ProductComplaint:null},{ProductFeedback:null},{PreferenceID:7}].
        StringBuilder stringBuilder = new StringBuilder("PreferenceHolder = proxy[");
        stringBuilder.append("{CompanyFeedback:");
        // Each string getter runs twice, once for the null test and once for the value, and each
        // call checks validity again.
        stringBuilder.append(realmGet$CompanyFeedback() != null ? realmGet$CompanyFeedback() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ProductSupport:");
        stringBuilder.append(realmGet$ProductSupport() != null ? realmGet$ProductSupport() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ProductComplaint:");
        stringBuilder.append(realmGet$ProductComplaint() != null ? realmGet$ProductComplaint() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ProductFeedback:");
        stringBuilder.append(realmGet$ProductFeedback() != null ? realmGet$ProductFeedback() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PreferenceID:");
        // PreferenceID is a primitive int, so it always prints as a number and never as null.
        stringBuilder.append(realmGet$PreferenceID());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash uses only realm name, table name and object key. equals compares all three, so
        // equal proxies hash alike.
        String realmName = proxyState.d.i.c_3;
        String tableName = proxyState.c.getTable().r();
        // rowIndex holds getObjectKey(), the same value equals compares last.
        long rowIndex = proxyState.c.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key: 0x100000002 becomes 0x100000003, which casts to 3. With both names
        // null and key 3, the result is 17*31^3 + 3 = 506450.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass never equals this proxy.
        if (o == null || PreferenceHolderRealmProxy.class != o.getClass()) return false;

        PreferenceHolderRealmProxy aPreferenceHolder = (PreferenceHolderRealmProxy)o;

        // Realm names are compared null-aware: two null names match, while one null name and one
        // non-null name do not.
        String realmName = proxyState.d.i.c_3;
        String otherRealmName = aPreferenceHolder.proxyState.d.i.c_3;
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;
        // Two proxies of the same row are unequal when their realms differ in isFrozen() or in version
        // ID.
        if (proxyState.d.isFrozen() != aPreferenceHolder.proxyState.d.isFrozen()) return false;
        if (!proxyState.d.k.getVersionID().equals(aPreferenceHolder.proxyState.d.k.getVersionID())) {
            return false;
        }

        // Table names use the same null-aware comparison as the realm names.
        String tableName = proxyState.c.getTable().r();
        String otherTableName = aPreferenceHolder.proxyState.c.getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object keys must match last; once every earlier check has passed, both proxies point
        // to one row of one realm version.
        if (proxyState.c.getObjectKey() != aPreferenceHolder.proxyState.c.getObjectKey()) return false;

        return true;
    }

}

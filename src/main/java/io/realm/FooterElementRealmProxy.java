/*
 * Binds model.FooterElement to a row of the FooterElement table. The static block registers the
 * ten columns, FooterElementColumnInfo resolves their keys, and each getter and setter reads or
 * writes one column of the row held in proxyState. copyOrUpdate puts an object into a realm: it
 * either finds the row with the same id and rewrites it, or inserts a new row, and then builds a
 * proxy for that row. A proxy can only be built after the shared context from BaseRealm.o.get()
 * holds realm, row and column info, because realm$injectObjectContext copies from it; the context
 * is cleared afterwards. Equality and hashing rest on realm path, table name and object key.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * Managed proxy for model.FooterElement. Getters and setters read and write the bound row through
 * proxyState, using the column keys in columnInfo rather than Java fields.
 */
public class FooterElementRealmProxy extends model.FooterElement implements RealmObjectProxy {

    /**
     * Schema of the FooterElement table, built once when the class loads.
     */
    public static final OsObjectSchemaInfo schemaInfo;
    /**
     * Resolved column keys for this proxy, taken from context.c in realm$injectObjectContext;
     * every accessor indexes the row with these keys, never with property names.
     */
    public FooterElementRealmProxy.FooterElementColumnInfo columnInfo;
    /**
     * Set once by realm$injectObjectContext: d holds the realm, c the bound row, and e and f the
     * flag and list from the shared context. It is null until then, so no accessor may run first.
     */
    public ProxyState<model.FooterElement> proxyState;

    static {
        // The count 10 must match the property lines below and the ten column keys in
        // FooterElementColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("",
                "FooterElement",
                false,
                10,
                0);
        // "id" is the primary key, so realmSet$id refuses changes once the object exists.
        builder.b("", "id", RealmFieldType.STRING, true, false, false);
        // The nine columns after id pass false as the first flag, which only id sets to true; the
        // setters of all nine accept null.
        builder.b("", "applicationId", RealmFieldType.STRING, false, false, false);
        builder.b("", "applicationVersionId", RealmFieldType.STRING, false, false, false);
        builder.b("", "bodyHtml", RealmFieldType.STRING, false, false, false);
        // createDate and updateDate are DATE columns; their getters test isNull before getDate,
        // unlike the string getters.
        builder.b("", "createDate", RealmFieldType.DATE, false, false, false);
        builder.b("", "link", RealmFieldType.STRING, false, false, false);
        // INTEGER column exposed as a boxed Long, so an empty value can come back as null.
        builder.b("", "shopifyPageId", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "title", RealmFieldType.STRING, false, false, false);
        builder.b("", "updateDate", RealmFieldType.DATE, false, false, false);
        // BOOLEAN column exposed as a boxed Boolean, with the same null handling as shopifyPageId.
        builder.b("", "active", RealmFieldType.BOOLEAN, false, false, false);

        // The final static field is assigned only here, so the schema is fixed for the life of the
        // class.
        schemaInfo = builder.d();
    }

    /**
     * Reads proxyState, so realm$injectObjectContext must already have set it from the shared
     * context; copyOrUpdate fills that context before each new FooterElementRealmProxy().
     */
    public FooterElementRealmProxy() {
        proxyState.b();
    }

    /**
     * Copies object into realm. When update is set and a row with the same id exists, it
     * overwrites that row instead. cache maps each source object to its proxy so one object is
     * copied only once.
     */
    public static model.FooterElement copyOrUpdate(Realm realm, FooterElementRealmProxy.FooterElementColumnInfo columnInfo, model.FooterElement object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A managed object from a realm at the same path is returned unchanged. One whose realm
        // has a different h is rejected.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().d != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().d;
                if (otherRealm.h != realm.h) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Realms are told apart by i.c_3, the same value that equals and hashCode read as
                // the realm path.
                if (otherRealm.i.c_3.equals(realm.i.c_3)) {
                    return object;
                }
            }
        }
        // This one context object serves both the lookup and the proxy construction below; it is
        // filled just before the constructor call and cleared just after.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
        // Already copied through this cache, so that proxy is reused.
        RealmObjectProxy realmObjectProxy = cache.get(object);
        if (realmObjectProxy != null) {
            return (model.FooterElement) realmObjectProxy;
        }

        // realmObject stays null unless the lookup finds a row. canUpdate starts as update and
        // turns false on a miss, so the insert branch handles both the update=false case and the
        // no-match case.
        model.FooterElement realmObject = null;
        boolean canUpdate = update;
        // A null id is found with the null-key search and any other id by value. A result of -1
        // means no row, so the copy falls back to inserting.
        if (canUpdate) {
            Table table = realm.p.g(model.FooterElement.class);
            // Key of the id column, field e of FooterElementColumnInfo.
            long pkColumnKey = columnInfo.e;
            long rowIndex;
            String value = object.realmGet$id();
            if (value == null) {
                rowIndex = table.i(pkColumnKey);
            } else {
                rowIndex = table.j(pkColumnKey, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.t(rowIndex);
                    // realm$injectObjectContext copies these context fields into the proxy's
                    // state, so they are set before the proxy is built. The finally block clears
                    // them even if construction throws.
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = Collections.emptyList();
                    // Construction pulls realm, row and column info from objectContext, so the
                    // proxy is bound to the matched row before any value is written.
                    realmObject = new FooterElementRealmProxy();
                    ((Map) cache).put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // Update branch: every column of the matched row, including id, is rewritten from object,
        // so a field that is null on object becomes null in the row.
        if (canUpdate) {
            Table table = realm.p.g(model.FooterElement.class);
            // String columns go through I, the dates through d, shopifyPageId through v and active
            // through c. A new column must use the call that matches its type and must appear in
            // both branches.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" fields
            builder.I(columnInfo.e, object.realmGet$id());
            builder.I(columnInfo.f, object.realmGet$applicationId());
            builder.I(columnInfo.g, object.realmGet$applicationVersionId());
            builder.I(columnInfo.h, object.realmGet$bodyHtml());
            builder.d(columnInfo.i, object.realmGet$createDate());
            builder.I(columnInfo.j, object.realmGet$link());
            builder.v(columnInfo.k, object.realmGet$shopifyPageId());
            builder.I(columnInfo.l, object.realmGet$title());
            builder.d(columnInfo.m, object.realmGet$updateDate());
            builder.c(columnInfo.n, object.realmGet$active());

            // Writes the values into the existing row. The proxy was already put into cache above.
            builder.P();
            // Never null here: canUpdate stayed true only when a row was found and its proxy was
            // built above.
            return realmObject;
        } else {
            RealmObjectProxy realmObjectCopy = cache.get(object);
            if (realmObjectCopy != null) {
                return (model.FooterElement) realmObjectCopy;
            }

            Table table = realm.p.g(model.FooterElement.class);
            // The insert branch makes the same ten calls as the update branch, in the same column
            // order.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" fields
            builder.I(columnInfo.e, object.realmGet$id());
            builder.I(columnInfo.f, object.realmGet$applicationId());
            builder.I(columnInfo.g, object.realmGet$applicationVersionId());
            builder.I(columnInfo.h, object.realmGet$bodyHtml());
            builder.d(columnInfo.i, object.realmGet$createDate());
            builder.I(columnInfo.j, object.realmGet$link());
            builder.v(columnInfo.k, object.realmGet$shopifyPageId());
            builder.I(columnInfo.l, object.realmGet$title());
            builder.d(columnInfo.m, object.realmGet$updateDate());
            builder.c(columnInfo.n, object.realmGet$active());

            // Creates the new row with the values set above.
            UncheckedRow uncheckedRow = builder.N();
            BaseRealm.RealmObjectContext newObjectContext = BaseRealm.o.get();
            RealmSchema schema = realm.p;
            schema.a();
            // The new proxy takes its column info from the realm's schema, not from the columnInfo
            // argument.
            ColumnInfo rowColumnInfo = schema.g.a(model.FooterElement.class);
            newObjectContext.a = realm;
            newObjectContext.b = uncheckedRow;
            newObjectContext.c = rowColumnInfo;
            newObjectContext.d = false;
            newObjectContext.e = Collections.emptyList();
            // Bound to the freshly inserted row through newObjectContext.
            realmObject = new FooterElementRealmProxy();
            // Cleared once the proxy holds its own copy of the fields, so a later construction
            // cannot pick up this row.
            newObjectContext.a();
            ((Map) cache).put(object, realmObject);
            return realmObject;
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String realmGet$id() {
        // checkIfValid runs before the row is touched, so a call on an invalid realm fails here
        // rather than inside getString.
        proxyState.d.checkIfValid();
        // String columns are read without an isNull check, unlike the date, Long and Boolean
        // getters below.
        return proxyState.c.getString(columnInfo.e);
    }

    @Override
    public void realmSet$id(String value) {
        // The id cannot be set on a managed object. While proxyState.b is set, the call is
        // accepted and the value ignored.
        if (!proxyState.b) {
            // The exception comes from RealmExceptions.checked, given the realm and the message;
            // this method never writes the column.
            throw android.support.v4.media.RealmExceptions.checked(proxyState.d,
                    "Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$applicationId() {
        proxyState.d.checkIfValid();
        return proxyState.c.getString(columnInfo.f);
    }

    @Override
    public void realmSet$applicationId(String value) {
        // While proxyState.b is set, the value goes straight to the table, and only if
        // proxyState.e is set. Otherwise it is dropped.
        if (proxyState.b) {
            if (!proxyState.e) {
                return;
            }
            // On this path, writes go through the table by object key rather than through the Row
            // setters.
            Row row = proxyState.c;
            if (value == null) {
                row.getTable().I(columnInfo.f, row.getObjectKey(), true);
            } else {
                row.getTable().J(columnInfo.f, row.getObjectKey(), value, true);
            }
            return;
        }

        // Outside that phase, null clears the nullable column instead of storing a value.
        proxyState.d.checkIfValid();
        if (value == null) {
            proxyState.c.setNull(columnInfo.f);
            return;
        }
        proxyState.c.setString(columnInfo.f, value);
    }

    @Override
    public String realmGet$applicationVersionId() {
        // Column g is read like the other strings, with no isNull check.
        proxyState.d.checkIfValid();
        return proxyState.c.getString(columnInfo.g);
    }

    @Override
    public void realmSet$applicationVersionId(String value) {
        // Same proxyState.b and proxyState.e rule as realmSet$applicationId.
        if (proxyState.b) {
            if (!proxyState.e) {
                return;
            }
            Row row = proxyState.c;
            if (value == null) {
                row.getTable().I(columnInfo.g, row.getObjectKey(), true);
            } else {
                row.getTable().J(columnInfo.g, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.d.checkIfValid();
        if (value == null) {
            proxyState.c.setNull(columnInfo.g);
            return;
        }
        proxyState.c.setString(columnInfo.g, value);
    }

    @Override
    public String realmGet$bodyHtml() {
        proxyState.d.checkIfValid();
        return proxyState.c.getString(columnInfo.h);
    }

    @Override
    public void realmSet$bodyHtml(String value) {
        // Same two write paths as realmSet$applicationId, on column h.
        if (proxyState.b) {
            if (!proxyState.e) {
                return;
            }
            Row row = proxyState.c;
            if (value == null) {
                row.getTable().I(columnInfo.h, row.getObjectKey(), true);
            } else {
                row.getTable().J(columnInfo.h, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.d.checkIfValid();
        if (value == null) {
            proxyState.c.setNull(columnInfo.h);
            return;
        }
        proxyState.c.setString(columnInfo.h, value);
    }

    @Override
    public Date realmGet$createDate() {
        proxyState.d.checkIfValid();
        // Checked first so an empty date column reads as null.
        if (proxyState.c.isNull(columnInfo.i)) {
            return null;
        }
        return proxyState.c.getDate(columnInfo.i);
    }

    @Override
    public void realmSet$createDate(Date value) {
        // Same proxyState.b and proxyState.e rule as realmSet$applicationId, with null clearing the column.
        if (proxyState.b) {
            if (!proxyState.e) {
                return;
            }
            Row row = proxyState.c;
            if (value == null) {
                row.getTable().I(columnInfo.i, row.getObjectKey(), true);
            } else {
                // Dates use E on the table path and setDate on the row path; only the call differs
                // from the string setters.
                row.getTable().E(columnInfo.i, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.d.checkIfValid();
        if (value == null) {
            proxyState.c.setNull(columnInfo.i);
            return;
        }
        proxyState.c.setDate(columnInfo.i, value);
    }

    @Override
    public String realmGet$link() {
        proxyState.d.checkIfValid();
        return proxyState.c.getString(columnInfo.j);
    }

    @Override
    public void realmSet$link(String value) {
        // Same two write paths, on column j.
        if (proxyState.b) {
            if (!proxyState.e) {
                return;
            }
            Row row = proxyState.c;
            if (value == null) {
                row.getTable().I(columnInfo.j, row.getObjectKey(), true);
            } else {
                row.getTable().J(columnInfo.j, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.d.checkIfValid();
        if (value == null) {
            proxyState.c.setNull(columnInfo.j);
            return;
        }
        proxyState.c.setString(columnInfo.j, value);
    }

    @Override
    public Long realmGet$shopifyPageId() {
        proxyState.d.checkIfValid();
        // An empty column reads as null rather than 0.
        if (proxyState.c.isNull(columnInfo.k)) {
            return null;
        }
        // getLong returns a primitive long, which is boxed into the Long result.
        return proxyState.c.getLong(columnInfo.k);
    }

    @Override
    public void realmSet$shopifyPageId(Long value) {
        if (proxyState.b) {
            if (!proxyState.e) {
                return;
            }
            Row row = proxyState.c;
            if (value == null) {
                row.getTable().I(columnInfo.k, row.getObjectKey(), true);
            } else {
                // The Long goes to H on the table path; the row path unboxes it for setLong.
                row.getTable().H(columnInfo.k, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.d.checkIfValid();
        if (value == null) {
            proxyState.c.setNull(columnInfo.k);
            return;
        }
        // value is never null here because of the return above, so unboxing it for setLong cannot
        // throw.
        proxyState.c.setLong(columnInfo.k, value);
    }

    @Override
    public String realmGet$title() {
        proxyState.d.checkIfValid();
        return proxyState.c.getString(columnInfo.l);
    }

    @Override
    public void realmSet$title(String value) {
        // Same two write paths, on column l.
        if (proxyState.b) {
            if (!proxyState.e) {
                return;
            }
            Row row = proxyState.c;
            if (value == null) {
                row.getTable().I(columnInfo.l, row.getObjectKey(), true);
            } else {
                row.getTable().J(columnInfo.l, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.d.checkIfValid();
        if (value == null) {
            proxyState.c.setNull(columnInfo.l);
            return;
        }
        proxyState.c.setString(columnInfo.l, value);
    }

    @Override
    public Date realmGet$updateDate() {
        proxyState.d.checkIfValid();
        // Same isNull-first read as createDate, on column m.
        if (proxyState.c.isNull(columnInfo.m)) {
            return null;
        }
        return proxyState.c.getDate(columnInfo.m);
    }

    @Override
    public void realmSet$updateDate(Date value) {
        if (proxyState.b) {
            if (!proxyState.e) {
                return;
            }
            Row row = proxyState.c;
            if (value == null) {
                row.getTable().I(columnInfo.m, row.getObjectKey(), true);
            } else {
                // E on the table path, as for createDate.
                row.getTable().E(columnInfo.m, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.d.checkIfValid();
        if (value == null) {
            proxyState.c.setNull(columnInfo.m);
            return;
        }
        proxyState.c.setDate(columnInfo.m, value);
    }

    @Override
    public Boolean realmGet$active() {
        proxyState.d.checkIfValid();
        // An empty column reads as null rather than false.
        if (proxyState.c.isNull(columnInfo.n)) {
            return null;
        }
        // The primitive result of getBoolean is boxed into the Boolean return.
        return proxyState.c.getBoolean(columnInfo.n);
    }

    @Override
    public void realmSet$active(Boolean value) {
        if (proxyState.b) {
            if (!proxyState.e) {
                return;
            }
            Row row = proxyState.c;
            if (value == null) {
                row.getTable().I(columnInfo.n, row.getObjectKey(), true);
            } else {
                // D writes the Boolean on the table path.
                row.getTable().D(columnInfo.n, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.d.checkIfValid();
        if (value == null) {
            proxyState.c.setNull(columnInfo.n);
            return;
        }
        // value is non-null here, so unboxing it for setBoolean cannot throw.
        proxyState.c.setBoolean(columnInfo.n, value);
    }

    @Override
    public int hashCode() {
        // Built from the realm path, table name and object key, which equal objects always share.
        // Example: objKey 0x100000002 folds to 0x100000003, which casts to 3.
        BaseRealm realm = proxyState.d;
        // i.c_3 is the realm path, also compared in equals and copyOrUpdate.
        String realmName = realm.i.c_3;
        String tableName = proxyState.c.getTable().r();
        long objKey = proxyState.c.getObjectKey();

        // With a null path, a null table name and objKey 5, the result is 17*31^3 + 5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only with the same class, realm path, isFrozen() result, version ID, table name and
        // object key. Two null paths or two null table names count as equal.
        if (this == o) return true;
        if (o == null) return false;
        if (FooterElementRealmProxy.class != o.getClass()) return false;

        FooterElementRealmProxy aFooterElement = (FooterElementRealmProxy) o;

        BaseRealm realm = proxyState.d;
        BaseRealm otherRealm = aFooterElement.proxyState.d;

        String path = realm.i.c_3;
        String otherPath = otherRealm.i.c_3;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen proxy and a live proxy of the same row are therefore never equal, even though
        // hashCode gives them the same value.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.k.getVersionID().equals(otherRealm.k.getVersionID())) {
            return false;
        }

        // Table names are checked before object keys, because equal keys in different tables
        // belong to different objects.
        String tableName = proxyState.c.getTable().r();
        String otherTableName = aFooterElement.proxyState.c.getTable().r();

        return !(tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
                && proxyState.c.getObjectKey() == aFooterElement.proxyState.c.getObjectKey();

    }

    @Override
    public void realm$injectObjectContext() {
        // Runs once; later calls keep the existing state.
        if (proxyState != null) {
            return;
        }
        // Must run while the shared context still holds this proxy's realm, row and column info.
        final BaseRealm.RealmObjectContext context = BaseRealm.o.get();
        // Whatever filled context.c must be a FooterElementColumnInfo, or this cast throws
        // ClassCastException.
        this.columnInfo = (FooterElementRealmProxy.FooterElementColumnInfo) context.c;
        this.proxyState = new ProxyState<model.FooterElement>(this);
        this.proxyState.d = context.a;
        this.proxyState.c = context.b;
        // copyOrUpdate always sets context.d to false, so its proxies have proxyState.e false and
        // drop any setter call made while proxyState.b is set.
        this.proxyState.e = context.d;
        this.proxyState.f = context.e;
    }

    /**
     * Column keys for the ten FooterElement columns, looked up by name in the schema.
     */
    public static final class FooterElementColumnInfo extends ColumnInfo {
        /**
         * Keys in schema order: e id, f applicationId, g applicationVersionId, h bodyHtml, i
         * createDate, j link, k shopifyPageId, l title, m updateDate, n active.
         */
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long k;
        public long l;
        public long m;
        public long n;

        public FooterElementColumnInfo(OsSchemaInfo schemaInfo) {
            // 10 is the column count and must match the ten lookups below.
            super(10, true);
            // The table is looked up by the name "FooterElement", which must match the name given
            // to the Builder in the static block.
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("FooterElement");
            // A property renamed in the static block must be renamed here too, so that the key
            // resolves to the same column.
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("applicationId", "applicationId", objectSchemaInfo);
            this.g = a("applicationVersionId", "applicationVersionId", objectSchemaInfo);
            this.h = a("bodyHtml", "bodyHtml", objectSchemaInfo);
            this.i = a("createDate", "createDate", objectSchemaInfo);
            this.j = a("link", "link", objectSchemaInfo);
            this.k = a("shopifyPageId", "shopifyPageId", objectSchemaInfo);
            this.l = a("title", "title", objectSchemaInfo);
            this.m = a("updateDate", "updateDate", objectSchemaInfo);
            this.n = a("active", "active", objectSchemaInfo);
        }

        /**
         * Copies all ten keys from src into dst. Both arguments must be FooterElementColumnInfo or
         * the casts throw ClassCastException, and a column added to the constructor must be copied
         * here as well.
         */
        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FooterElementRealmProxy.FooterElementColumnInfo src = (FooterElementRealmProxy.FooterElementColumnInfo) rawSrc;
            final FooterElementRealmProxy.FooterElementColumnInfo dst = (FooterElementRealmProxy.FooterElementColumnInfo) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
            dst.m = src.m;
            dst.n = src.n;
        }
    }
}

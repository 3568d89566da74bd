// Stands in for Realm's RealmSchema: each model class's table and column keys (the mediator's knowledge).
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;

import java.util.Map;

public class RealmSchema {
    public final ColumnIndices g;
    private final Map<Class<? extends RealmModel>, Table> tables;

    RealmSchema(OsSharedRealm store) {
        OsSchemaInfo info = new OsSchemaInfo(FooterElementRealmProxy.schemaInfo, PreferenceHolderRealmProxy.schemaInfo);
        tables = Map.of(model.FooterElement.class, store.table(FooterElementRealmProxy.schemaInfo), h9.Size.class, store.table(PreferenceHolderRealmProxy.schemaInfo));
        g = new ColumnIndices(Map.of(model.FooterElement.class, new FooterElementRealmProxy.FooterElementColumnInfo(info),
                h9.Size.class, new PreferenceHolderRealmProxy.PreferenceHolderColumnInfo(info)));
    }

    public Table g(Class<? extends RealmModel> clazz) {
        return tables.get(clazz);
    }

    // Column keys are set when the schema is made, so they are always there.
    public void a() {
    }

    public static final class ColumnIndices {
        private final Map<Class<? extends RealmModel>, ColumnInfo> infos;

        ColumnIndices(Map<Class<? extends RealmModel>, ColumnInfo> infos) {
            this.infos = infos;
        }

        public ColumnInfo a(Class<? extends RealmModel> clazz) {
            return infos.get(clazz);
        }
    }
}

// Stands in for Realm's Realm: copies models into the in-memory store through their proxies' copy methods.
package io.realm;

import java.util.EnumSet;
import java.util.HashMap;

public class Realm extends BaseRealm {
    public final RealmSchema p;

    Realm(String path) {
        super(path);
        p = new RealmSchema(k);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return copy(object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return copy(object, true);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E copy(E object, boolean update) {
        c();
        if (object instanceof h9.Size) {
            return (E) b5_2.copyOrUpdate(this, (b5_2.PreferenceHolderColumnInfo) p.g.a(h9.Size.class), (h9.Size) object,
                    update, new HashMap<>(), EnumSet.noneOf(ImportFlag.class));
        }
        return (E) m3_2.De(this, (m3_2.a_2) p.g.a(model.FooterElement.class), (model.FooterElement) object,
                update, new HashMap<>(), EnumSet.noneOf(ImportFlag.class));
    }
}

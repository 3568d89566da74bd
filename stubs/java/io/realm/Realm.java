// Stands in for Realm's Realm: the default instance per thread; copies models into the in-memory store through their proxies' copy methods.
package io.realm;

import java.util.EnumSet;
import java.util.HashMap;

public class Realm extends BaseRealm {
    // This thread's handle on the app's default store.
    private static final ThreadLocal<Realm> DEFAULT = ThreadLocal.withInitial(() -> new Realm("default.realm"));
    public final RealmSchema p;

    Realm(String path) {
        super(path);
        p = new RealmSchema(k);
    }

    public static Realm getDefaultInstance() {
        return DEFAULT.get();
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return copy(object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return copy(object, true);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E copy(E object, boolean update) {
        // No write transaction is required here, whereas Realm's copyToRealm and
        // copyToRealmOrUpdate throw when called outside one.
        checkIfValid();
        if (object instanceof h9.Size) {
            return (E) PreferenceHolderRealmProxy.copyOrUpdate(this, (PreferenceHolderRealmProxy.PreferenceHolderColumnInfo) p.g.a(h9.Size.class), (h9.Size) object,
                    update, new HashMap<>(), EnumSet.noneOf(ImportFlag.class));
        }
        return (E) FooterElementRealmProxy.copyOrUpdate(this, (FooterElementRealmProxy.FooterElementColumnInfo) p.g.a(model.FooterElement.class), (model.FooterElement) object,
                update, new HashMap<>(), EnumSet.noneOf(ImportFlag.class));
    }
}

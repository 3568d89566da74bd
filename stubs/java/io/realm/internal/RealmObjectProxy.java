// Stands in for Realm's RealmObjectProxy: a managed object, its proxy state, and the detached-copy cache entry.
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {
    ProxyState<?> realmGet$proxyState();

    void realm$injectObjectContext();

    final class CacheData<E extends RealmModel> {
        // The shallowest depth at which the object was copied.
        public int a;
        public final E b;

        public CacheData(int depth, E object) {
            a = depth;
            b = object;
        }
    }
}

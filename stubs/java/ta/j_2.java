// Stands in for Realm's RealmObjectProxy: a managed object, its proxy state, and the detached-copy cache entry.
package ta;

import io.realm.ProxyState;
import io.realm.RealmModel;

public interface j_2 extends RealmModel {
    ProxyState<?> Eb();

    void x7();

    final class a_2<E extends RealmModel> {
        // The shallowest depth at which the object was copied.
        public int a;
        public final E b;

        public a_2(int depth, E object) {
            a = depth;
            b = object;
        }
    }
}

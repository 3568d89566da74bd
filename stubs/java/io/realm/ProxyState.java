// Stands in for Realm's ProxyState: the realm, row and construction flags behind one proxy.
package io.realm;

import io.realm.internal.Row;

import java.util.List;

public final class ProxyState<E extends RealmModel> {
    public final E a;
    // True while the proxy is being built; b() ends that phase.
    public boolean b = true;
    public Row c;
    public BaseRealm d;
    public boolean e;
    public List<String> f;

    public ProxyState(E model) {
        a = model;
    }

    public void b() {
        b = false;
        f = null;
    }
}

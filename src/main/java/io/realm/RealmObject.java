/*
 * Answers three questions about model objects: whether one is frozen, whether it is still valid,
 * and which Realm it belongs to. Proxies answer from their proxy state. Every other object gets a
 * fixed answer that never touches storage. getRealm calls isValid, so a deleted proxy still fails
 * after the realm check has passed.
 */
package io.realm;

import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import javax.annotation.Nullable;

@RealmClass
public abstract class RealmObject implements RealmModel {
    /**
     * Only proxies can report frozen; any other object, including null, gives false.
     */
    public static <E extends RealmModel> boolean isFrozen(E object) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            return proxy.realmGet$proxyState().d.isFrozen();
        } else {
            return false;
        }
    }

    public static <E extends RealmModel> boolean isValid(@Nullable E obj) {
        // A proxy is valid only with a non-null row that is itself valid; any other object counts
        // as valid whenever it is non-null.
        if (obj instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) obj;
            Row row = proxy.realmGet$proxyState().c;
            return row != null && row.isValid();
        } else {
            return obj != null;
        }
    }

    public Realm getRealm() {
        // Dynamic objects are rejected before the proxy branch, so they never reach the cast to
        // Realm at the end.
        if (this instanceof DynamicRealmObject) {
            throw new IllegalStateException("the object is an instance of DynamicRealmObject. Use DynamicRealmObject.getDynamicRealm() instead.");
        }
        if (this instanceof RealmObjectProxy) {
            BaseRealm realm = ((RealmObjectProxy) this).realmGet$proxyState().d;
            // realm.checkIfValid() runs before the deletion check. A non-proxy object gets null here rather
            // than a realm.
            realm.checkIfValid();
            // The isValid check on this object turns a proxy with a missing or invalid row into an
            // exception instead of a returned realm.
            if (!RealmObject.isValid(this)) {
                throw new IllegalStateException("the object is already deleted.");
            }
            return (Realm) realm;

        } else {
            return null;
        }
    }

}

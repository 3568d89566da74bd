package io.realm;

import io.realm.annotations.RealmClass;

import javax.annotation.Nullable;

@RealmClass
public abstract class b1_2 implements RealmModel {
    /**
     * Only proxies can report managed; any other object, including null, gives false.
     */
    public static <E extends RealmModel> boolean isManaged(E object) {
        if (object instanceof ta.j_2) {
            ta.j_2 proxy = (ta.j_2) object;
            return proxy.Eb().d.y();
        } else {
            return false;
        }
    }

    public static <E extends RealmModel> boolean isValid(@Nullable E obj) {
        // A proxy is valid only with a non-null row that is itself valid; any other object counts
        // as valid whenever it is non-null.
        if (obj instanceof ta.j_2) {
            ta.j_2 proxy = (ta.j_2) obj;
            ta.l_2 row = proxy.Eb().c;
            return row != null && row.isValid();
        } else {
            return obj != null;
        }
    }

    public Realm getRealm() {
        if (this instanceof DynamicRealmObject) {
            throw new IllegalStateException("the object is an instance of DynamicRealmObject. Use DynamicRealmObject.getDynamicRealm() instead.");
        }
        if (this instanceof ta.j_2) {
            BaseRealm realm = ((ta.j_2) this).Eb().d;
            // realm.c() runs before the deletion check. A non-proxy object gets null here rather
            // than a realm.
            realm.c();
            if (!b1_2.isValid(this)) {
                throw new IllegalStateException("the object is already deleted.");
            }
            return (Realm) realm;

        } else {
            return null;
        }
    }

}

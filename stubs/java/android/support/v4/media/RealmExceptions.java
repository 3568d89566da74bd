// Stands in for an outlined Realm helper: checks the realm, then gives the exception for the caller to throw.
package android.support.v4.media;

import io.realm.BaseRealm;
import io.realm.exceptions.RealmException;

public final class RealmExceptions {
    public static RealmException checked(BaseRealm realm, String message) {
        realm.checkIfValid();
        return new RealmException(message);
    }
}

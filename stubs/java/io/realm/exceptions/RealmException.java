// Stands in for Realm's RealmException: an unchecked database error.
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String message) {
        super(message);
    }
}

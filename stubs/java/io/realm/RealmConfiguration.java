// Stands in for Realm's RealmConfiguration: here just the store's path.
package io.realm;

public final class RealmConfiguration {
    public final String c_3;

    RealmConfiguration(String path) {
        c_3 = path;
    }
}

// Stands in for Realm's RealmModel: the marker of a storable model class.
package io.realm;

public interface RealmModel {
}

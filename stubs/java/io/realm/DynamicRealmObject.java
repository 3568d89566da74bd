// Stands in for Realm's DynamicRealmObject: a schema-less object, which getRealm() refuses.
package io.realm;

/**
 * The body is empty here, whereas Realm's DynamicRealmObject has typed getters and setters
 * addressed by field name.
 */
public class DynamicRealmObject extends RealmObject {
}

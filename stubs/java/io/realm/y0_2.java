// Stands in for Realm's model marker under its short name (the key type of m3_2's copy cache).
package io.realm;

public interface y0_2 extends RealmModel {
}

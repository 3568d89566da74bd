// Stands in for Realm's RealmFieldType: the column types the schemas use.
package io.realm;

/**
 * Only four column types are listed here; Realm's enum has many more, such as FLOAT, DOUBLE and
 * LIST.
 */
public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, DATE
}

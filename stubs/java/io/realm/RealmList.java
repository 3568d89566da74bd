// Stands in for Realm's RealmList: a to-many column, here a plain list.
package io.realm;

import java.util.ArrayList;

/**
 * This is a plain ArrayList here, whereas Realm's RealmList can also be a managed list backed by
 * the database.
 */
public class RealmList<E> extends ArrayList<E> {
}

/*
 * Pairs an h9.Owner with a RealmList of h9.Item, each readable and writable.
 */
package io.realm;

public interface b3_2 {
    RealmList<h9.Item> getItems();

    void setOwner(h9.Owner value);

    void setItems(RealmList<h9.Item> value);

    h9.Owner getOwner();
}

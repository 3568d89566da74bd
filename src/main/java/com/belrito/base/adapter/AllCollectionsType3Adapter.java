/*
 * A CollectionsAdapter with nothing added, the adapter of type 3 lists.
 */
package com.belrito.base.adapter;

public class AllCollectionsType3Adapter extends CollectionsAdapter {
}

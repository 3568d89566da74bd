/*
 * A CollectionsAdapter with nothing added, used by the type 2 sub screen.
 */
package com.belrito.base.adapter;

public class AllCollectionsType2SubAdapter extends CollectionsAdapter {
}

package com.belrito.base.adapter;

/** Pages on scroll like type 3. */
public class AllCollectionsType4Adapter extends AllCollectionsType3Adapter {
}

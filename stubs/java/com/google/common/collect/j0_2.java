// Stands in for Guava's obfuscated empty immutable list.
package com.google.common.collect;

public final class j0_2 {
    public static final ImmutableList<Object> k = ImmutableList.of();
}

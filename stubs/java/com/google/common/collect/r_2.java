// Stands in for the Guava internal holder of the a_2 value BundleCreator reads and leaves unused.
package com.google.common.collect;

public final class r_2 {
    public static final a_2 h = new a_2();
}

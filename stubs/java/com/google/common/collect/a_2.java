// Stands in for a Guava internal type that BundleCreator only reads into an unused local.
package com.google.common.collect;

public class a_2 {
}

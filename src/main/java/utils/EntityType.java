/*
 * Groups one nested enum whose only constant is PRODUCT.
 */
package utils;

public final class EntityType {
    /** What a product list lists. */
    public enum Kind { PRODUCT }
}

/*
 * An empty model class; it declares no fields or methods.
 */
package model;

public class PriceRange2 {
}

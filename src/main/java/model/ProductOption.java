/*
 * An empty model class, with no fields or methods.
 */
package model;

public class ProductOption {
}

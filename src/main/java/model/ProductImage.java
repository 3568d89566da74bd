/*
 * An empty model class that declares nothing.
 */
package model;

public class ProductImage {
}

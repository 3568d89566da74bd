/*
 * An empty model class, with no fields or methods of its own.
 */
package model;

public class Media2 {
}

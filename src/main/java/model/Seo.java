/*
 * An empty model class that has no members of its own.
 */
package model;

public class Seo {
}

/*
 * Declares an empty type with no fields or behaviour.
 */
package h9;

public class Option {
}

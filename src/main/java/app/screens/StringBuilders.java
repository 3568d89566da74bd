/*
 * Starts a StringBuilder holding the given text; null text throws.
 */
package app.screens;

public final class StringBuilders {
    public static StringBuilder startingWith(String text) {
        return new StringBuilder(text);
    }
}

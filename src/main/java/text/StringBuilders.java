/*
 * Forwards the prefix to app.screens.StringBuilders.startingWith and returns that builder.
 */
package text;

/** The tracker's name for app.screens.StringBuilders. */
public final class StringBuilders {

    public static StringBuilder of(String prefix) {
        return app.screens.StringBuilders.startingWith(prefix);
    }
}

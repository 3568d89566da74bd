/*
 * Both methods hand their argument back unchanged, null included.
 */
package support;

/** Input field values: optional() may be null and is then left out, value() is always written. */
public class StringUtils {
    public static <T> T optional(T value) {
        return value;
    }

    public static <T> T value(T value) {
        return value;
    }
}

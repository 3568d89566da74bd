/*
 * Appends a string, two chars and then a string to the given builder.
 */
package text;

public final class Appends {
    public static void appendParts(StringBuilder sb, String a, char b, char c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }
}

// App helper that R8 moved into a library package: appends its parts in order.
package androidx.constraintlayout.core.state;

public final class TextCharTextChar {
    public static void append(StringBuilder sb, String a, char b, String c, char d) {
        // Appends a, b, c and d in order with no separator; a null string is written as null.
        sb.append(a).append(b).append(c).append(d);
    }
}

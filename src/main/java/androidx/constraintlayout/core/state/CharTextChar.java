// App helper that R8 moved into a library package: appends its parts in order.
package androidx.constraintlayout.core.state;

public final class CharTextChar {
    public static void append(StringBuilder sb, char a, String b, char c) {
        // Writes a, then b, then c with no separator; a null b is appended as the text null.
        sb.append(a).append(b).append(c);
    }
}

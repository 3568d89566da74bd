// Stand-in for the storefront SDK's input-value wrapper (obfuscated name).
package fa;

public final class f_2 {
    public static String a(String value) {
        return value;
    }
}

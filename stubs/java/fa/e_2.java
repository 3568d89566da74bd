// Stand-in for the storefront SDK's ID value (obfuscated name).
package fa;

public class e_2 extends support.ObjectId {
    public e_2(String value) {
        super(value);
    }
}

/*
 * Wraps one DerivedKey in a public final field that is set at construction.
 */
package primitives;

import cryptokeys.DerivedKey;

/** The primitive built for a DerivedKey. */
public final class KeyPrimitive {
    public final DerivedKey key;

    public KeyPrimitive(DerivedKey key) {
        this.key = key;
    }
}

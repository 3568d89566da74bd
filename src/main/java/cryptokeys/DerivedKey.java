/*
 * Copies the derived bytes at construction, so later changes to the caller's array do not reach
 * the key; a null array throws.
 */
package cryptokeys;

import crypto.BaseKey;

/** A key holding the bytes derived for it. */
public final class DerivedKey extends BaseKey {
    public final byte[] keyBytes;

    public DerivedKey(byte[] keyBytes) {
        this.keyBytes = keyBytes.clone();
    }
}

// Stands in for Tink's primitive constructor (R8-renamed): a_2 builds a primitive from a key.
package com.google.crypto.tink.internal;

import java.security.GeneralSecurityException;

import crypto.BaseKey;

public final class p_2 {
    public interface a_2<K extends BaseKey, P> {
        P a(K key) throws GeneralSecurityException;
    }
}

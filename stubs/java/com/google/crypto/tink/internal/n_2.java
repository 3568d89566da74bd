// Stands in for an R8-renamed Tink internal type; its nested a_2 is a role marker.
package com.google.crypto.tink.internal;

public final class n_2 {
    public interface a_2 {
    }
}

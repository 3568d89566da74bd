// Stand-in for the storefront SDK's call interface (obfuscated name).
package ca;

public interface k_2 {
}

/*
 * Holds one encoding name, fixed at construction.
 */
package encoding;

/** The encoding that stored event payloads are written in. */
public final class DataEncoding {
    public final String name;

    public DataEncoding(String name) {
        this.name = name;
    }
}

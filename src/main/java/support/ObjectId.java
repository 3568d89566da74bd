/*
 * Wraps an id string, and toString returns that string unchanged.
 */
package support;

/** A storefront global id, e.g. gid://shopify/Checkout/abc?key=k. */
public class ObjectId {
    public final String value;

    public ObjectId(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}

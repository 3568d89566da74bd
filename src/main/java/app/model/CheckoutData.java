/*
 * The remote id is fixed at construction; fromScreen stays null until a caller sets it.
 */
package app.model;

/** What the shipping screen was opened with: the customer's remote id and the screen it came from. */
public class CheckoutData {
    public final String remoteId;
    public String fromScreen;

    public CheckoutData(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getRemoteId() {
        return remoteId;
    }
}

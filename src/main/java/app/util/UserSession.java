/*
 * One eagerly created instance holds the session's customer id; getCustomerId returns whatever
 * setCustomerId stored last.
 */
package app.util;

/** The session's customer. */
public final class UserSession {
    private static final UserSession INSTANCE = new UserSession();
    private String customerId = "";

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}

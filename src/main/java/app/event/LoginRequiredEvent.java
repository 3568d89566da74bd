/*
 * Immutable carrier of the asking screen's name; from is stored as given, null included.
 */
package app.event;

/** Posted when a screen needs a logged-in customer; from names the screen that asked. */
public class LoginRequiredEvent {
    public final String from;

    public LoginRequiredEvent(String from) {
        this.from = from;
    }
}

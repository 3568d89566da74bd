/*
 * onComplete simply forwards to onResult, so implementers write onResult and callers may use
 * either name.
 */
package app.checkout;

/** Outcome of a request with its payload. */
public interface ProfileListener {
    void onResult(boolean success, Object... args);

    default void onComplete(boolean success, Object... args) {
        onResult(success, args);
    }
}

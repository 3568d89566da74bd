/*
 * Overriding neither method makes both no-ops; overriding only onResult still receives onComplete
 * calls through the default.
 */
package app.checkout;

/** Outcome of a request; implementers override whichever of the two names they answer to. */
public interface ReviewListener {
    default void onComplete(boolean success, Object... args) {
        onResult(success, args);
    }

    default void onResult(boolean success, Object... args) {
    }
}

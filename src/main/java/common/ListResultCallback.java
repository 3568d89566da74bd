/*
 * A single callback that reports only whether the list request succeeded.
 */
package common;

/** Outcome of a storefront list request; the items go to the app's node cache. */
public interface ListResultCallback {
    void onComplete(boolean success);
}

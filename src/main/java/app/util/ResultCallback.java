/*
 * Single-method callback that receives whether an operation succeeded.
 */
package app.util;

public interface ResultCallback {
    void onResult(boolean success);
}

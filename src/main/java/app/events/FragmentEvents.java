/*
 * Only a namespace for Callback, which adds nothing to ReviewListener's defaults.
 */
package app.events;

import app.checkout.ReviewListener;

public final class FragmentEvents {
    /** Outcome of a fragment's request, with its payload. */
    public interface Callback extends ReviewListener {
    }
}

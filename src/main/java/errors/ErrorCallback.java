/*
 * Lets the caller edit an event and decide whether it is kept.
 */
package errors;

import com.bugsnag.android.Event;

/** Fills in a report before it is kept; false drops it. */
public interface ErrorCallback {
    boolean onError(Event event);
}

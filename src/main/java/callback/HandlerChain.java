/*
 * Holds a mutable ArrayList of in-app notification processor handlers, presized to the given
 * capacity and exposed for callers to fill.
 */
package callback;

import java.util.ArrayList;
import java.util.List;

import io.relevantbox.android.event.inappnotification.InAppNotificationProcessorHandler;

/** The handlers that follow each collected event. */
public final class HandlerChain {
    public final List<InAppNotificationProcessorHandler> handlers;

    public HandlerChain(int capacity) {
        this.handlers = new ArrayList<>(capacity);
    }
}

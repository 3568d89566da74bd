/*
 * Holds listeners by name in a concurrent map, so a name added again replaces its earlier
 * listener.
 */
package session;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Listeners told when the member id changes, by name. */
public final class ListenerRegistry {
    public final Map<String, Listener> listeners = new ConcurrentHashMap<>();
}

/*
 * Wraps one EventCollector, fixed at construction and readable by callers.
 */
package event;

/** The app-facing event API over the collector. */
public final class EventTracker {
    public final EventCollector collector;

    public EventTracker(EventCollector collector) {
        this.collector = collector;
    }
}

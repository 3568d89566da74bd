package app.source;

// Describes one media load; carried by load events to the listeners.
public final class LoadInfo {
}

// Stand-in for Bugsnag's Event (the crash-report service can't be had): severity, context, grouping hash, metadata.
package com.bugsnag.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class Event {
    /** The event's internals: t is the context, s the grouping hash. */
    public static final class Internal {
        public String t;
        public String s;
    }

    public final Internal a = new Internal();
    private Severity severity = Severity.ERROR;
    private final Map<String, Map<String, Object>> metadata = new LinkedHashMap<>();

    public Event(Throwable originalError) {
        StackTraceElement[] trace = originalError.getStackTrace();
        a.t = trace.length > 0 ? trace[0].getClassName() : null;
    }

    public Severity getSeverity() { return severity; }
    public void setSeverity(Severity severity) { this.severity = severity; }
    public String getGroupingHash() { return a.s; }

    public void addMetadata(String section, String key, Object value) {
        metadata.computeIfAbsent(section, k -> new LinkedHashMap<>()).put(key, value);
    }

    public Object getMetadata(String section, String key) {
        Map<String, Object> s = metadata.get(section);
        return s == null ? null : s.get(key);
    }
}

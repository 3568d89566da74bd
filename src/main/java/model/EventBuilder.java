/*
 * Builds a tracker event as two mutable maps. create fills the header; memberId and addExtra add
 * to it and return the same builder for chaining. toMap nests the header under "h" and the body
 * under "b". It puts the live maps, not copies, so later changes to the builder show through in a
 * map already returned.
 */
package model;

import java.util.HashMap;
import java.util.Map;

/** A tracker event: header (name "n", persistent id "p", session id "s", member id "mid") and body. */
public final class EventBuilder {
    public final Map<String, Object> header = new HashMap<>();
    public final Map<String, Object> body = new HashMap<>();

    public static EventBuilder create(String name, String persistentId, String sessionId) {
        EventBuilder event = new EventBuilder();
        event.header.put("n", name);
        event.header.put("p", persistentId);
        event.header.put("s", sessionId);
        return event;
    }

    public EventBuilder memberId(String memberId) {
        header.put("mid", memberId);
        return this;
    }

    /**
     * putAll lets later extras overwrite body entries that have the same key, and keeps every
     * other entry.
     */
    public EventBuilder addExtra(Map<String, Object> extra) {
        body.putAll(extra);
        return this;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("h", header);
        map.put("b", body);
        return map;
    }
}

/*
 * Holds one session's state: a member id, a random session id, whether the session has started,
 * and extra parameters merged across calls.
 */
package session;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class SessionContext {
    public String memberId;
    public SessionState sessionState = SessionState.SESSION_INITIALIZED;
    public final Map<String, Object> externalParameters = new HashMap<>();
    /**
     * Each instance starts with its own random id, and refresh() replaces it.
     */
    private String sessionId = UUID.randomUUID().toString();

    /** Starts a new session, so the next startSession() sends its start event again. */
    public void refresh() {
        sessionId = UUID.randomUUID().toString();
        sessionState = SessionState.SESSION_INITIALIZED;
    }

    public void updateExternalParameters(Map<String, Object> parameters) {
        // Merges rather than replaces, so a key given again gets the new value and other keys
        // stay; refresh() leaves these parameters in place.
        externalParameters.putAll(parameters);
    }

    public String getSessionId() {
        return sessionId;
    }
}

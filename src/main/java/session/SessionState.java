/*
 * A session is either newly made or started, and SessionContext.refresh() sets it back to the
 * first.
 */
package session;

public enum SessionState {
    SESSION_INITIALIZED,
    SESSION_STARTED
}

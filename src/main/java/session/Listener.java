/*
 * Declares the single no-argument callback that ListenerRegistry keeps by name.
 */
package session;

public interface Listener {
    void onMemberChanged();
}

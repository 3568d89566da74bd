/*
 * Subclasses util.ListenerGroup without adding anything; the constructor only passes the
 * IterationEvent up.
 */
package app.media;

// The same listener group as util.ListenerGroup; its Event and IterationEvent are inherited, not redeclared.
public class ListenerGroup extends util.ListenerGroup {

    public ListenerGroup(IterationEvent iterationEvent) {
        super(iterationEvent);
    }
}

/*
 * Delivers queued events to its listeners in rounds. queue() collects id and event pairs, and
 * flush() drains them in order while recording each id in a FlagGroup, then passes that set to
 * every listener. After release() the group stays inert: add() and queue() ignore their calls.
 */
package util;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners of one kind. Events are queued under an int id and reach every listener, in queue
 * order, on flush(); after the round each listener gets the iteration event with the ids delivered.
 */
public class ListenerGroup {

    public interface Event {
        void invoke(Object listener);
    }

    public interface IterationEvent {
        void onIterationFinished(Object listener, FlagGroup flags);
    }

    /**
     * Copy-on-write, so a loop that is already running keeps its snapshot: a listener added during
     * a round is only visited by later loops.
     */
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    /**
     * Map.entry rejects null, so queuing a null event throws NullPointerException at queue().
     */
    private final ArrayDeque<Map.Entry<Integer, Event>> queued = new ArrayDeque<>();
    private final IterationEvent iterationEvent;
    /**
     * Once set it stays set, since nothing clears it.
     */
    private boolean released;

    public ListenerGroup(IterationEvent iterationEvent) {
        this.iterationEvent = iterationEvent;
    }

    public void add(Object listener) {
        if (!released) {
            listeners.add(listener);
        }
    }

    public void queue(int id, Event event) {
        if (!released) {
            queued.add(Map.entry(id, event));
        }
    }

    public void flush() {
        // An empty queue returns at once, and no iteration event is sent.
        if (queued.isEmpty()) {
            return;
        }
        FlagGroup flags = new FlagGroup();
        Map.Entry<Integer, Event> next;
        // Events that a handler queues during the round are polled in this same loop. Example: ids
        // 3 and 5 are queued and 5's handler queues 7, so all three are delivered and flags holds
        // 3, 5 and 7. A release() from a handler ends the loop after the current event, which
        // still reaches the listeners in that event's snapshot.
        while (!released && (next = queued.poll()) != null) {
            flags.add(next.getKey());
            for (Object listener : listeners) {
                next.getValue().invoke(listener);
            }
        }
        // After a release this list is empty, so no iteration event goes out.
        for (Object listener : listeners) {
            iterationEvent.onIterationFinished(listener, flags);
        }
    }

    // Drops the listeners and every queued event; nothing is delivered afterwards.
    public void release() {
        released = true;
        listeners.clear();
        queued.clear();
    }
}

/*
 * A single shared client. notify wraps the throwable in an Event, passes the event to the
 * callback, and appends it to reports only when the callback returns true.
 */
package errors;

import com.bugsnag.android.Event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The crash-report client. The report service can't be had, so delivered reports are kept in memory. */
public class ErrorReporter {
    private static final ErrorReporter CLIENT = new ErrorReporter();

    /**
     * Copy-on-write, so readers can iterate while notify adds events from other threads.
     */
    public final List<Event> reports = new CopyOnWriteArrayList<>();

    public static ErrorReporter client() {
        return CLIENT;
    }

    public void notify(Throwable throwable, ErrorCallback callback) {
        Event event = new Event(throwable);
        if (callback.onError(event)) reports.add(event);
    }
}

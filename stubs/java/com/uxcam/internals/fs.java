// Stands in for the session-recording SDK's internal recorder (session recording is not rebuilt): keeps what it is handed.
package com.uxcam.internals;

import java.util.ArrayList;
import java.util.List;

public class fs {
    public final List<ft> events = new ArrayList<>();

    public static void a(fs recorder, ft event) {
        recorder.events.add(event);
    }
}

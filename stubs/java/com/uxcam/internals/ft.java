// Stands in for the session-recording SDK's internal event (session recording is not rebuilt).
package com.uxcam.internals;

public class ft {
}

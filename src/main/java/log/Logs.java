/*
 * Appends the exception's message to the caller's builder, which changes it, and logs the result
 * with the stack trace.
 */
package log;

import android.util.Log;

public final class Logs {

    public static void logError(Exception e, StringBuilder message, String tag) {
        Log.e(tag, message.append(e.getMessage()).toString(), e);
    }
}

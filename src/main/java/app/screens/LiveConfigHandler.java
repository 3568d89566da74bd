/*
 * Records a reply string, then finishes the hosting activity on the UI thread.
 */
package app.screens;

import android.app.Activity;

import app.analytics.DispatchRunnable;

/** Keeps the answer to the live-config prompt, then closes the prompt's screen. */
public class LiveConfigHandler {
    public final Activity activity;
    public String answer;

    public LiveConfigHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * The answer is stored before the finish is posted, so it is already set by the time the
     * finish runs.
     */
    public void reply(String answer) {
        this.answer = answer;
        // Closing is run through the catch-all kind, so a failing close never breaks the answer.
        activity.runOnUiThread(new DispatchRunnable((Runnable) activity::finish, 7));
    }
}

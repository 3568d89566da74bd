/*
 * Shows a non-cancelable prompt as soon as the screen is created. Its positive button posts a
 * DispatchRunnable built from the handler and code 5 to the UI thread.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;
import android.os.Bundle;

import app.analytics.DispatchRunnable;
import app.resource.R;
import app.screens.LiveConfigHandler;

/** Asks whether to take the live configuration; the handler gets the answer. */
public class LiveConfigActivity extends BelritoBaseActivity {
    /**
     * Built when the activity object is constructed, so it already exists when onCreate wires it
     * into the prompt's button.
     */
    public final LiveConfigHandler handler = new LiveConfigHandler(this);
    public AlertDialog prompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prompt = new AlertDialog.Builder(this).setMessage(R.string.live_config_prompt)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> runOnUiThread(new DispatchRunnable(handler, 5)))
                .setCancelable(false).show();
    }
}

/*
 * Every screen that extends this class is registered on the default EventBus only between onResume
 * and onPause, so only the screen in front answers a LoginRequiredEvent. That screen opens the
 * sign-up screen for a result under its own request code. An OK result carries the email and
 * password into CheckoutRequests.loginCustomer. A success passes the first answered value, the
 * token, on to signedIn, which subclasses may override.
 */
package com.belrito.base.activity;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.belrito.callback.ProfileUpdateTask;
import app.checkout.CheckoutRequests;
import app.event.LoginRequiredEvent;
import app.util.AlertDialogBuilder;

/** Base of the app's screens: the shown screen opens the sign-up screen a LoginRequiredEvent asks for, and signs in with its result. */
public class BelritoBaseActivity extends AppCompatActivity {
    public static final int CLASS_INIT = 0;
    /**
     * Request code for the sign-up screen; onActivityResult ignores results under any other code.
     */
    private static final int SIGN_IN = 1;

    @Override
    protected void onResume() {
        super.onResume();
        // Registered after super.onResume and unregistered before super.onPause, so each resume
        // pairs with exactly one pause and the bus never holds a paused screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /** A screen that needs a signed-in customer (the profile, a review) has the sign-up screen opened. */
    @Subscribe
    public void onLoginRequired(LoginRequiredEvent event) {
        startActivityForResult(new Intent(this, CommonSignUpActivity.class).putExtra("from", event.from), SIGN_IN);
    }

    /** Signs in with the email and password the sign-up screen returns; a wrong one's message shows on this screen. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sign-up, or a result for another request, gets only the super call.
        if (requestCode != SIGN_IN || resultCode != RESULT_OK) return;
        // Both outcomes run through runOnUiThread because they touch views and dialogs. A
        // failure's answered args go straight to the error dialog.
        CheckoutRequests.loginCustomer(data.getStringExtra("email"), data.getStringExtra("pass"), (success, args) -> runOnUiThread(() -> {
            if (success) signedIn((String) args[0]);
            else new AlertDialogBuilder(this).showError(args);
        }));
    }

    /** Loads the signed-in customer's profile, which makes them the app's current user. */
    protected void signedIn(String token) {
        // The token goes to fetchCustomerOrders. The ProfileUpdateTask receives only the success
        // flag, not the answered args.
        CheckoutRequests.fetchCustomerOrders(token, (success, args) -> runOnUiThread(new ProfileUpdateTask(null, success)));
    }
}

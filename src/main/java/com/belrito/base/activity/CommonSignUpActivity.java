/*
 * Binds the form's views and reads the "from" extra into public fields in onCreate, before any
 * click can happen. The sign-up button shows the loading overlay and then queues a
 * MultiTaskRunnable with code 1 on that overlay. The login button gets a tooltip queued after
 * onCreate. Activity results under the request code LoginButton.E go to BundleCreator.INSTANCE_A.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.facebook.login.widget.LoginButton;

import app.bundle.BundleCreator;
import app.bundle.LoginToolTipRunnable;
import app.bundle.MultiTaskRunnable;
import app.login.LoginResults;
import app.resource.R;
import settings.ToolTipData;

/**
 * The sign-up form. Signing up hands the typed email and password back to the screen that asked
 * (extra "from"), or opens the product the "serviceManager" flow was showing.
 */
public class CommonSignUpActivity extends BelritoBaseActivity {
    public View loadingLayout;
    public EditText emailText;
    public EditText passwordText;
    public String fromScreen;
    public LoginButton loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        loadingLayout = findViewById(R.id.loading_layout);
        emailText = findViewById(R.id.email_text);
        passwordText = findViewById(R.id.password_text);
        loginButton = findViewById(R.id.login_button);
        fromScreen = getIntent().getStringExtra("from");
        findViewById(R.id.sign_up_button).setOnClickListener(v -> {
            loadingLayout.setVisibility(View.VISIBLE);
            // Queued rather than run directly, so the click returns with the overlay already set
            // visible before the work starts.
            loadingLayout.post(new MultiTaskRunnable(this, 1));
        });
        // Posted to the button, so the tooltip is made only after onCreate has finished.
        loginButton.post(new LoginToolTipRunnable(loginButton, new ToolTipData(true, getString(R.string.login_tooltip))));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results under any other request code get only the super call.
        if (requestCode == LoginButton.E) BundleCreator.INSTANCE_A.onActivityResult(new LoginResults.Result(resultCode, data));
    }
}

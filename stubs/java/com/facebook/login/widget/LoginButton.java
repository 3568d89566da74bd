// Stands in for the Facebook login button (sign-in is not rebuilt): a plain button that shows its tooltip.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import app.bundle.TooltipPopupController;

/**
 * Plain Button: clicks start no login, unlike the real widget.
 */
public class LoginButton extends Button {
    /** Request code of the login activity result. */
    public static int E = 64206;
    public TooltipPopupController toolTipPopup;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the tooltip bubble with the given text under or above this button. */
    public void i(String text) {
        toolTipPopup = new TooltipPopupController(text, this);
        toolTipPopup.show();
    }
}

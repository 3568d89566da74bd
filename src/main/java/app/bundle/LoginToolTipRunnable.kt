package app.bundle

import android.view.View

import com.facebook.login.widget.LoginButton

import crashshield.CrashShield

import settings.ToolTipData

class LoginToolTipRunnable constructor(
    // The button we show a ToolTip for
    val loginButton: LoginButton,
    // The loaded info about what ToolTip to show
    val toolTip: ToolTipData?
) : Runnable {

    override fun run() {
        // Nothing runs when CrashShield has flagged the button or no tooltip data was loaded.
        if (!CrashShield.isCrashing(this.loginButton) && this.toolTip != null) {
            try {
                // Enabled state and visibility are checked when the runnable runs, not when it was
                // posted.
                if (this.toolTip.enabled && this.loginButton.visibility == View.VISIBLE) {
                    this.loginButton.i(this.toolTip.content)
                }
            } catch (th: Throwable) {
                CrashShield.handleThrowable(th, this.loginButton)
            }

        }
    }
}

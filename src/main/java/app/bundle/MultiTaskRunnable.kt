/*
 * Runs a deferred task picked by an integer type: 0 dismisses a tooltip controller under
 * CrashShield, 1 completes the sign-up screen, and any other value dismisses an AlertDialog. For
 * type 1 the loading layout is hidden first. When fromScreen is "serviceManager", the product
 * detail screen opens with four ids copied from the sign-up intent. Otherwise the entered email
 * and password go back to the caller as a RESULT_OK result and the activity finishes.
 */
package app.bundle

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.belrito.base.activity.CommonSignUpActivity

import crashshield.CrashShield

import utils.AppSettings

class MultiTaskRunnable constructor(
    val target: Any,
    val type: Int
) : Runnable {

    override fun run() {
        if (type == 0) {
            val controller = target as TooltipPopupController
            if (!CrashShield.isCrashing(TooltipPopupController::class.java)) {
                try {
                    controller.dismiss()
                } catch (th: Throwable) {
                    CrashShield.handleThrowable(th, TooltipPopupController::class.java)
                }
            }
        } else if (type == 1) {
            val commonSignUpActivity = target as CommonSignUpActivity
            commonSignUpActivity.loadingLayout.visibility = View.GONE

            // This result intent is only returned on the non-serviceManager path, so the "from"
            // extra never reaches the product detail screen.
            val i = Intent()
            if (commonSignUpActivity.fromScreen != null) {
                i.putExtra("from", commonSignUpActivity.fromScreen)
            }

            // Calling equals on the literal makes a null fromScreen compare false, so null takes
            // the else branch.
            if ("serviceManager".equals(commonSignUpActivity.fromScreen)) {

                val activity = AppSettings.getActivityClass(AppSettings.getProductDetailType(), true)

                val intent =
                    Intent(commonSignUpActivity, activity)
                intent.putExtra(
                    "productId",
                    commonSignUpActivity.intent.getStringExtra("productId")
                )
                intent.putExtra(
                    "categoryId",
                    commonSignUpActivity.intent.getStringExtra(
                        "categoryId"
                    )
                )
                intent.putExtra(
                    "shopifyProductId",
                    commonSignUpActivity.intent.getStringExtra(
                        "shopifyProductId"
                    )
                )
                intent.putExtra(
                    "shopifyVariantId",
                    commonSignUpActivity.intent.getStringExtra(
                        "shopifyVariantId"
                    )
                )
                // The sign-up activity is not finished here, so it stays on the back stack under
                // the detail screen.
                commonSignUpActivity.startActivity(intent)
            } else {
                // If the field's text is null, toString() on the nullable value yields the string
                // "null" instead of throwing.
                i.putExtra("email", (commonSignUpActivity.emailText.text as CharSequence?).toString())
                i.putExtra("pass", (commonSignUpActivity.passwordText.text as CharSequence?).toString())
                // setResult must come before finish so the calling activity receives the
                // credentials.
                commonSignUpActivity.setResult(Activity.RESULT_OK, i)
                commonSignUpActivity.finish()
            }
        } else {
            (target as AlertDialog).dismiss()
        }


    }
}

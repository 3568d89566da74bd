/*
 * Decides whether a failed request should be reported and, if so, sends it to the error reporter
 * with the request details attached.
 */
package app.checkout

import android.text.TextUtils
import com.google.gson.Gson
import errors.ErrorReporter

object RequestErrorLogger {

    @JvmStatic
    fun logRequestFailure(request: Any?, response: Any?, channel: String?,
                          endpoint: String, requestId: String?) {
        val gson = Gson()
        val res = gson.toJson(response)
        // The response is serialized with Gson, so a null response becomes "null" and is reported,
        // while responses containing any listed marker, such as "DISCOUNT_NOT_FOUND", are skipped.
        val logErrorReport: Boolean = (!TextUtils.isEmpty(res)
                && !res.contains("Phone is invalid")
                && !res.contains("\"code\":\"BLANK\"")
                && !res.contains("CUSTOMER_DISABLED")
                && !res.contains("UNIDENTIFIED_CUSTOMER")
                && !res.contains("DISCOUNT_NOT_FOUND")
                && !res.contains("DISCOUNT_ALREADY_APPLIED"))
        if(logErrorReport) {
            val throwable = Throwable(endpoint)
            val requestErrorReporter =
                RequestErrorReporter(endpoint, channel, request, gson, response,
                    requestId)
            ErrorReporter.client().notify(throwable, requestErrorReporter)
        }
    }
}

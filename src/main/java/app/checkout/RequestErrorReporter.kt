/*
 * Fills a reported error event, at warning severity, with the endpoint, channel, request,
 * serialized response and optional request id when the reporter runs this callback.
 */
package app.checkout

import android.text.TextUtils
import com.bugsnag.android.Event
import com.bugsnag.android.Severity
import com.google.gson.Gson
import errors.ErrorCallback

class RequestErrorReporter(
    private val endpoint: String, private val channel: String?, private val request: Any?,
    private val gson: Gson, private val response: Any?, private val requestId: String?)
    : ErrorCallback {

    override fun onError(event: Event): Boolean {
        event.setSeverity(Severity.WARNING)
        // Puts the endpoint in front of the value read from event.a.t, for example
        // "checkoutCustomerAssociateV2 <value>".
        val t = "$endpoint ${event.a.t}"
        event.a.s = t
        event.addMetadata("Request Detail", "Channel", channel)
        event.addMetadata("Request Detail", "Endpoint", endpoint)
        // Non-string requests are recorded through toString(), so a null request becomes "null",
        // and RequestID is added only when it is non-empty.
        if (request is String) {
            event.addMetadata("Request Detail", "Request", request)
        } else {
            event.addMetadata("Request Detail", "Request", request.toString())
        }
        event.addMetadata("Request Detail", "Response", gson.toJson(response))
        if (!TextUtils.isEmpty(requestId)) {
            event.addMetadata("Request Detail", "RequestID", requestId)
        }
        return true
    }
}

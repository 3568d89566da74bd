/*
 * Volley error listener for the delivery-options request. It logs the failure with a status text
 * and always reports false to the callback.
 */
package requests;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.checkout.RequestErrorLogger;
import app.util.ResultCallback;

public class DeliveryOptionsErrorListener implements Response.ErrorListener {
    private final ResultCallback callback;

    public DeliveryOptionsErrorListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // When the server answered, the status is its HTTP code, for example "HTTP 404". With no
        // network response, it falls back to the error's own string form.
        String status = error.networkResponse == null ? String.valueOf(error) : "HTTP " + error.networkResponse.statusCode;
        RequestErrorLogger.logRequestFailure("delivery_options.json", status, "Shopify", "deliveryOptions", null);
        callback.onResult(false);
    }
}

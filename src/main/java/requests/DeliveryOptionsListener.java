/*
 * Stores the response's delivery_options array on the application's shared checkout, then reports
 * to the callback whether the array was present.
 */
package requests;

import com.android.volley.Response;
import com.belrito.BelritoApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.ResultCallback;

/** Keeps the checkout's delivery options; true when the answer lists them. */
public class DeliveryOptionsListener implements Response.Listener<JSONObject> {
    private final ResultCallback callback;

    public DeliveryOptionsListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONArray options = response.optJSONArray("delivery_options");
        // The value is stored even when null, so a response that lacks the array, or holds it
        // under another type, clears any earlier options.
        BelritoApplication.instance.checkout.deliveryOptions = options;
        callback.onResult(options != null);
    }
}

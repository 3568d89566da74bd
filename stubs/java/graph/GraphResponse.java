// Stand-in for the storefront client's response: the parsed JSON answer or the failure.
package graph;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class GraphResponse {
    public final JsonObject data;
    public final JsonElement errors;
    public final Exception failure;

    public GraphResponse(JsonObject data, JsonElement errors, Exception failure) {
        this.data = data;
        this.errors = errors;
        this.failure = failure;
    }

    /** The value of the first root field, or null. */
    public JsonElement payload() {
        if (data == null) return null;
        for (Map.Entry<String, JsonElement> e : data.entrySet()) return e.getValue();
        return null;
    }
}

// Stand-in for the storefront SDK's GraphQL client: posts the operation text to the shop's storefront API.
package graph;

import com.belrito.BelritoApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Wraps each request in a call that GraphCall runs on this daemon pool, where send POSTs the
 * request's text to the storefront GraphQL URL built from app settings; a null request, a non-200
 * status or any exception returns a failed GraphResponse instead of throwing.
 */
public class GraphClient {
    final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "graph-client");
        t.setDaemon(true);
        return t;
    });

    public GraphCall queryCall(RequestFactory.QueryBuilder query) {
        return new GraphCall(this, query);
    }

    public GraphCall mutationCall(RequestFactory.GraphQlRequest request) {
        return new GraphCall(this, request);
    }

    public ca.k_2 b(ca.o_2.v7_2 request) {
        return new da.e_2(this, request);
    }

    GraphResponse send(Object request) {
        if (request == null) return new GraphResponse(null, null, new IllegalArgumentException("no request"));
        BelritoApplication app = BelritoApplication.instance;
        try {
            URL url = new URL("https://" + app.setting("shop_domain") + "/api/" + app.setting("api_version") + "/graphql");
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/graphql");
            c.setRequestProperty("Accept", "application/json");
            c.setRequestProperty("X-Shopify-Storefront-Access-Token", app.setting("storefront_token"));
            try (OutputStream out = c.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = c.getResponseCode();
            if (status != 200) return new GraphResponse(null, null, new IllegalStateException("HTTP " + status));
            JsonObject body;
            try (InputStream in = c.getInputStream()) {
                body = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            JsonElement data = body.get("data");
            return new GraphResponse(data != null && data.isJsonObject() ? data.getAsJsonObject() : null, body.get("errors"), null);
        } catch (Exception e) {
            return new GraphResponse(null, null, e);
        }
    }
}

/*
 * Builds a POST connection with 10-second connect and read timeouts and a JSON body encoded as
 * UTF-8, then returns it after the body is written so the caller can read the response.
 */
package http;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Opens the JSON POST requests of the tracker's HTTP clients. */
public final class RequestFactory {

    public HttpURLConnection post(String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // The output stream is closed before returning, so the whole body has been handed to the
        // connection by the time the caller sees it.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return connection;
    }
}

/*
 * Sends one JSON payload per call by POST to the collector's feed path for the SDK key. The
 * connection comes from RequestFactory, and any answer outside the 2xx range is turned into an
 * IOException.
 */
package service;

import java.io.IOException;
import java.net.HttpURLConnection;

import http.RequestFactory;

/** Posts events to the collector, under a path named by the SDK key. */
public final class HttpClient {
    public final RequestFactory requestFactory;
    public final String sdkKey;
    public final String collectorUrl;
    public final String apiUrl;

    public HttpClient(RequestFactory requestFactory, String sdkKey, String collectorUrl, String apiUrl) {
        this.requestFactory = requestFactory;
        this.sdkKey = sdkKey;
        this.collectorUrl = collectorUrl;
        this.apiUrl = apiUrl;
    }

    public void post(String json) throws IOException {
        HttpURLConnection connection = requestFactory.post(collectorUrl + "/feed/" + sdkKey, json);
        try {
            int code = connection.getResponseCode();
            // Integer division keeps only the hundreds digit, so 200 and 204 give 2 and pass,
            // while 302 or 404 throw.
            if (code / 100 != 2) {
                throw new IOException("Collector answered " + code);
            }
        } finally {
            // Runs both on success and when the IOException is thrown, so every connection is
            // released.
            connection.disconnect();
        }
    }
}

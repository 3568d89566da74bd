// Stands in for the tracking collector: an HTTP server on 127.0.0.1 that records every event posted.
package collector;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Collector implements AutoCloseable {

    /** One posted event: the path it was posted to and its JSON body. */
    public static final class Post {
        public final String path;
        public final String body;

        Post(String path, String body) {
            this.path = path;
            this.body = body;
        }
    }

    public final List<Post> received = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    private Collector() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                boolean isPost = "POST".equals(exchange.getRequestMethod());
                if (isPost) {
                    received.add(new Post(exchange.getRequestURI().getPath(), body));
                }
                exchange.sendResponseHeaders(isPost ? 204 : 405, -1);
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    /** Starts a collector on a free port of 127.0.0.1. */
    public static Collector start() throws IOException {
        return new Collector();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}

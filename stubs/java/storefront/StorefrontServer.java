// Stand-in for the shop's storefront API (GraphQL and the REST delivery options) and its search service over HTTPS on 127.0.0.1.
package storefront;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

/**
 * POST /api/<version>/graphql runs the operation against the schema storefront/schema.graphqls;
 * GET /api/checkouts/<token>/delivery_options.json answers a checkout's delivery options. Both need
 * the storefront token header. GET /search?q=<term> answers the search service's products for the
 * term. The TLS key is the one in the javax.net.ssl.trustStore file.
 */
public class StorefrontServer {
    private static final Pattern DELIVERY = Pattern.compile("/api/checkouts/([^/]+)/delivery_options\\.json");
    private static final Pattern GRAPHQL = Pattern.compile("/api/[^/]+/graphql(\\.json)?");

    public final int port;
    public final Shop shop;
    /** The text of every operation received, in order. */
    public final List<String> operations = new CopyOnWriteArrayList<>();
    private final HttpsServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "storefront");
        t.setDaemon(true);
        return t;
    });
    private final GraphQL graphQL;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Starts a server with a freshly seeded shop on a free port of 127.0.0.1. */
    public static StorefrontServer start() throws Exception {
        return new StorefrontServer();
    }

    private StorefrontServer() throws Exception {
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        port = server.getAddress().getPort();
        shop = new Shop(domain());
        try (InputStream in = Shop.class.getResourceAsStream("/storefront/schema.graphqls")) {
            graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(
                    new SchemaParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)), shop.wiring())).build();
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(pool);
        server.createContext("/api/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, gson.toJson(List.of(String.valueOf(e))));
            }
        });
        server.createContext("/search", exchange -> {
            Object results;
            synchronized (shop) {
                results = shop.search(exchange.getRequestURI().getQuery().substring("q=".length()));
            }
            send(exchange, 200, gson.toJson(results));
        });
        server.start();
    }

    /** The shop domain the app's setting shop_domain takes: 127.0.0.1:<port>. */
    public String domain() {
        return "127.0.0.1:" + port;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (!shop.storefrontToken.equals(exchange.getRequestHeaders().getFirst("X-Shopify-Storefront-Access-Token"))) {
            send(exchange, 401, "{\"errors\":\"[API] Invalid API key or access token (unrecognized login or wrong password)\"}");
            return;
        }
        Matcher delivery = DELIVERY.matcher(path);
        if (delivery.matches() && exchange.getRequestMethod().equals("GET")) {
            if (exchange.getRequestHeaders().getFirst("x-shopify-checkout-version") == null) {
                send(exchange, 400, "{\"errors\":\"checkout version missing\"}");
                return;
            }
            Object options;
            synchronized (shop) {
                options = shop.deliveryOptions(delivery.group(1));
            }
            send(exchange, options == null ? 404 : 200, options == null ? "{\"errors\":\"Not Found\"}" : gson.toJson(options));
        } else if (GRAPHQL.matcher(path).matches() && exchange.getRequestMethod().equals("POST")) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            // Only the "query" member of a JSON body is read: "variables" and "operationName" are
            // ignored in this stub, unlike a GraphQL endpoint, which applies them when it runs the
            // operation, so an operation that declares variables gets no values for them here.
            String operation = type != null && type.startsWith("application/json")
                    ? JsonParser.parseString(body).getAsJsonObject().get("query").getAsString() : body;
            operations.add(operation);
            ExecutionResult result;
            synchronized (shop) {
                result = graphQL.execute(operation);
            }
            send(exchange, 200, gson.toJson(result.toSpecification()));
        } else {
            send(exchange, 404, "{\"errors\":\"Not Found\"}");
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws java.io.IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

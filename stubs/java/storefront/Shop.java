// Stand-in for the shop's storefront data: an in-memory shop seeded from storefront/shop.json, read and changed by the requests.
package storefront;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import graphql.language.Directive;
import graphql.language.EnumValue;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;

@SuppressWarnings({"unchecked", "rawtypes"})
public class Shop {
    private final Map<String, Object> seed;
    final String storefrontToken;
    private final String domain;
    private final Instant now;
    /** Every node by its global id. */
    public final Map<String, Map<String, Object>> nodes = new HashMap<>();
    private final List<Map<String, Object>> collections;
    private final List<Map<String, Object>> customers;
    private final Map<String, Map<String, Object>> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextAddress = 100;

    Shop(String domain) {
        this.domain = domain;
        seed = new Gson().fromJson(new InputStreamReader(Shop.class.getResourceAsStream("/storefront/shop.json"),
                StandardCharsets.UTF_8), Map.class);
        storefrontToken = (String) seed.get("storefrontToken");
        now = Instant.parse((String) seed.get("now"));
        Map<Integer, Map<String, Object>> products = new HashMap<>();
        for (Map<String, Object> p : (List<Map<String, Object>>) seed.get("products")) {
            int number = ((Number) p.get("number")).intValue();
            Map<String, Object> product = node("Product", "gid://shopify/Product/" + number,
                    "handle", p.get("handle"), "title", p.get("title"));
            products.put(number, product);
            // One variant per combination of the product's option values
            List<String> titles = Arrays.asList("");
            for (List<String> option : (List<List<String>>) p.get("options")) {
                titles = titles.stream().flatMap(t -> option.stream().map(v -> t.isEmpty() ? v : t + " / " + v)).collect(Collectors.toList());
            }
            List<Object> variants = new ArrayList<>();
            product.put("variants", variants);
            for (int i = 0; i < titles.size(); i++) {
                variants.add(node("ProductVariant", "gid://shopify/ProductVariant/" + (number * 1000 + i), "title", titles.get(i),
                        "availableForSale", true, "price", money(p.get("price")), "product", product));
            }
        }
        collections = (List<Map<String, Object>>) seed.get("collections");
        for (Map<String, Object> c : collections) {
            c.put("__typename", "Collection");
            c.put("products", ((List<Number>) c.get("products")).stream().map(n -> products.get(n.intValue())).collect(Collectors.toList()));
            nodes.put((String) c.get("id"), c);
        }
        customers = (List<Map<String, Object>>) seed.get("customers");
        for (Map<String, Object> c : customers) {
            for (Map<String, Object> a : (List<Map<String, Object>>) c.get("addresses")) add("MailingAddress", a);
            for (Map<String, Object> o : (List<Map<String, Object>>) c.get("orders")) add("Order", o);
        }
        for (Map<String, Object> c : (List<Map<String, Object>>) seed.get("checkouts")) {
            c.put("order", nodes.get(c.get("order")));
            c.put("webUrl", "https://" + domain + "/checkouts/done1");
            add("Checkout", c);
        }
    }

    private Map<String, Object> add(String type, Map<String, Object> node) {
        node.put("__typename", type);
        nodes.put((String) node.get("id"), node);
        return node;
    }

    private Map<String, Object> node(String type, String id, Object... fields) {
        Map<String, Object> node = map(fields);
        node.put("id", id);
        return add(type, node);
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    private Map<String, Object> money(Object amount) {
        return map("amount", amount, "currencyCode", seed.get("currency"));
    }

    private static Map<String, Object> error(String code, String message, String... field) {
        return map("code", code, "message", message, "field", Arrays.asList(field));
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** {edges:[{node}...]} of the source's list under the field's name, at most first long. */
    private static DataFetcher connection() {
        // Only the first page is served: the after, last and reverse arguments are not read, and
        // no cursors or pageInfo are built, whereas Shopify's Storefront API pages these
        // connections by cursor.
        return e -> {
            List<Object> list = (List<Object>) ((Map) e.getSource()).get(e.getField().getName());
            int first = Math.min(e.<Integer>getArgument("first"), list.size());
            return map("edges", list.subList(0, first).stream().map(n -> map("node", n)).collect(Collectors.toList()));
        };
    }

    /** The collection's products whose titles hold the query, sorted by title for sortKey TITLE, at most first. */
    private Object collectionProducts(DataFetchingEnvironment e) {
        List<Map<String, Object>> products = matching(((List<Map<String, Object>>) ((Map) e.getSource()).get("products")).stream(), e.getArgument("query"));
        // Any non-null sortKey sorts by title, and reverse is not read, whereas Shopify's
        // Storefront API also sorts collection products by keys such as PRICE and CREATED.
        if (e.getArgument("sortKey") != null) products.sort(Comparator.comparing(p -> (String) p.get("title")));
        return map("edges", products.stream().limit(e.<Integer>getArgument("first")).map(p -> map("node", p)).collect(Collectors.toList()));
    }

    /** The products whose titles hold the term, ignoring case; a null term keeps them all. */
    private static List<Map<String, Object>> matching(Stream<Map<String, Object>> products, String term) {
        return products.filter(p -> term == null || ((String) p.get("title")).toLowerCase().contains(term.toLowerCase())).collect(Collectors.toList());
    }

    /** The search service's answer: {results:[{id,title}...]} of the shop's products whose titles hold the term. */
    Map<String, Object> search(String term) {
        return map("results", matching(nodes.values().stream().filter(n -> "Product".equals(n.get("__typename"))), term).stream()
                .map(p -> map("id", p.get("id"), "title", p.get("title"))).collect(Collectors.toList()));
    }

    RuntimeWiring wiring() {
        return RuntimeWiring.newRuntimeWiring()
                .type("Node", t -> t.typeResolver(e -> e.getSchema().getObjectType((String) ((Map) e.getObject()).get("__typename"))))
                .type("Product", t -> t.dataFetcher("variants", connection()))
                .type("QueryRoot", t -> t
                        .dataFetcher("node", e -> nodes.get(e.<String>getArgument("id")))
                        .dataFetcher("nodes", e -> {
                            List<String> ids = e.getArgument("ids");
                            if (ids.size() > 250) throw new IllegalArgumentException("Too many ids: " + ids.size() + " (at most 250)");
                            return ids.stream().map(nodes::get).collect(Collectors.toList());
                        })
                        .dataFetcher("collection", e -> collections.stream().filter(c -> Objects.equals(c.get("handle"), e.getArgument("handle"))
                                || Objects.equals(c.get("id"), e.getArgument("id"))).findFirst().orElse(null))
                        .dataFetcher("localization", this::localization)
                        .dataFetcher("shop", e -> map("shipsToCountries", seed.get("shipsToCountries")))
                        .dataFetcher("customer", e -> tokens.get(e.<String>getArgument("customerAccessToken"))))
                // A checkout reads as not ready on its first read
                .type("Checkout", t -> t.dataFetcher("ready", e -> ((Map<String, Integer>) e.getSource()).merge("reads", 1, Integer::sum) > 1))
                .type("Collection", t -> t.dataFetcher("products", this::collectionProducts))
                .type("Customer", t -> t.dataFetcher("orders", connection()).dataFetcher("addresses", connection()))
                .type("Mutation", t -> t
                        .dataFetcher("checkoutCreate", this::checkoutCreate)
                        .dataFetcher("checkoutCustomerAssociateV2", this::checkoutCustomerAssociate)
                        .dataFetcher("checkoutShippingAddressUpdateV2", this::checkoutShippingAddressUpdate)
                        .dataFetcher("checkoutEmailUpdateV2", this::checkoutEmailUpdate)
                        .dataFetcher("customerAccessTokenCreate", this::customerAccessTokenCreate)
                        .dataFetcher("customerAccessTokenRenew", this::customerAccessTokenRenew)
                        .dataFetcher("customerAddressCreate", e -> customerAddress(e, null))
                        .dataFetcher("customerAddressUpdate", e -> customerAddress(e, e.getArgument("id")))
                        .dataFetcher("customerAddressDelete", this::customerAddressDelete))
                .build();
    }

    private Object localization(DataFetchingEnvironment e) {
        String code = null;
        for (Directive d : e.getOperationDefinition().getDirectives()) {
            if (d.getName().equals("inContext") && d.getArgument("country") != null) {
                code = ((EnumValue) d.getArgument("country").getValue()).getName();
            }
        }
        List<Map<String, Object>> countries = (List<Map<String, Object>>) seed.get("countries");
        String isoCode = code;
        return map("availableCountries", countries,
                "country", countries.stream().filter(c -> c.get("isoCode").equals(isoCode)).findFirst().orElse(countries.get(0)));
    }

    private Map<String, Object> checkout(DataFetchingEnvironment e) {
        Map<String, Object> c = nodes.get(e.<String>getArgument("checkoutId"));
        return c != null && "Checkout".equals(c.get("__typename")) ? c : null;
    }

    private static Map<String, Object> checkoutPayload(Map<String, Object> checkout, Object... errors) {
        return map("checkout", errors.length == 0 ? checkout : null, "checkoutUserErrors", Arrays.asList(errors));
    }

    private Object checkoutCreate(DataFetchingEnvironment e) {
        Map<String, Object> input = e.getArgument("input");
        List<Map<String, Object>> items = input.get("lineItems") == null ? new ArrayList<>() : (List) input.get("lineItems");
        for (int i = 0; i < items.size(); i++) {
            Map<String, Object> variant = nodes.get(items.get(i).get("variantId"));
            if (variant == null || !"ProductVariant".equals(variant.get("__typename"))) {
                return checkoutPayload(null, error("INVALID", "Variant is invalid", "input", "lineItems", String.valueOf(i), "variantId"));
            }
        }
        String token = hex(16), key = hex(8);
        return checkoutPayload(node("Checkout", "gid://shopify/Checkout/" + token + "?key=" + key, "token", token,
                "createdAt", now.toString(), "webUrl", "https://" + domain + "/checkouts/" + token + "?key=" + key,
                "lineItems", items, "buyerIdentity", input.get("buyerIdentity"), "reads", 0));
    }

    private Object checkoutCustomerAssociate(DataFetchingEnvironment e) {
        Map<String, Object> checkout = checkout(e);
        if (checkout == null) return checkoutPayload(null, error("NOT_FOUND", "Checkout does not exist", "checkoutId"));
        Object problem = customerProblem(e.getArgument("customerAccessToken"), "customerAccessToken");
        if (problem != null) return checkoutPayload(null, problem);
        Map<String, Object> customer = tokens.get(e.<String>getArgument("customerAccessToken"));
        checkout.put("customer", customer);
        return map("checkout", checkout, "customer", customer, "checkoutUserErrors", List.of());
    }

    /** BLANK, UNIDENTIFIED_CUSTOMER or CUSTOMER_DISABLED for a token; null when it names an active customer. */
    private Object customerProblem(String token, String field) {
        if (token.isEmpty()) return error("BLANK", "Customer access token can't be blank", field);
        Map<String, Object> customer = tokens.get(token);
        if (customer == null) return error("UNIDENTIFIED_CUSTOMER", "Customer is not identified", field);
        if (Boolean.TRUE.equals(customer.get("disabled"))) return error("CUSTOMER_DISABLED", "Customer account is disabled", field);
        return null;
    }

    /** The address problem, or null: address1, city and country are required, a phone must look like one. */
    private static Object addressProblem(Map<String, Object> address, String field) {
        for (String required : List.of("address1", "city", "country")) {
            Object v = address.get(required);
            if (v == null || v.toString().trim().isEmpty()) return error("BLANK", required + " can't be blank", field, required);
        }
        Object phone = address.get("phone");
        if (phone != null && !phone.toString().matches("\\+?[0-9][0-9 ()-]{5,}")) return error("INVALID", "Phone is invalid", field, "phone");
        return null;
    }

    private Object checkoutShippingAddressUpdate(DataFetchingEnvironment e) {
        Map<String, Object> checkout = checkout(e);
        if (checkout == null) return checkoutPayload(null, error("NOT_FOUND", "Checkout does not exist", "checkoutId"));
        Map<String, Object> address = new LinkedHashMap<>(e.getArgument("shippingAddress"));
        Object problem = addressProblem(address, "shippingAddress");
        if (problem != null) return checkoutPayload(null, problem);
        address.put("id", "gid://shopify/MailingAddress/" + nextAddress++);
        checkout.put("shippingAddress", add("MailingAddress", address));
        return checkoutPayload(checkout);
    }

    private Object checkoutEmailUpdate(DataFetchingEnvironment e) {
        Map<String, Object> checkout = checkout(e);
        if (checkout == null) return checkoutPayload(null, error("NOT_FOUND", "Checkout does not exist", "checkoutId"));
        String email = e.getArgument("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+")) return checkoutPayload(null, error("INVALID", "Email is invalid", "email"));
        checkout.put("email", email);
        return checkoutPayload(checkout);
    }

    private Map<String, Object> tokenPayload(String token, Object customerError, Object userError) {
        return map("customerAccessToken", token == null ? null : map("accessToken", token, "expiresAt", now.plus(30, ChronoUnit.DAYS).toString()),
                "customerUserErrors", customerError == null ? List.of() : List.of(customerError),
                "userErrors", userError == null ? List.of() : List.of(userError));
    }

    private Object customerAccessTokenCreate(DataFetchingEnvironment e) {
        Map<String, Object> input = e.getArgument("input");
        for (String field : List.of("email", "password")) {
            if (input.get(field).toString().isEmpty()) return tokenPayload(null, error("BLANK", field + " can't be blank", "input", field), null);
        }
        Map<String, Object> customer = customers.stream().filter(c -> c.get("email").equals(input.get("email"))
                && c.get("password").equals(input.get("password"))).findFirst().orElse(null);
        if (customer == null) return tokenPayload(null, error("UNIDENTIFIED_CUSTOMER", "Unidentified customer", "input"), null);
        if (Boolean.TRUE.equals(customer.get("disabled"))) {
            return tokenPayload(null, error("CUSTOMER_DISABLED", "Customer account is disabled", "input"), null);
        }
        String token = hex(16);
        tokens.put(token, customer);
        return tokenPayload(token, null, null);
    }

    private Object customerAccessTokenRenew(DataFetchingEnvironment e) {
        String token = e.getArgument("customerAccessToken");
        return tokens.containsKey(token) ? tokenPayload(token, null, null)
                : tokenPayload(null, null, map("field", List.of("customerAccessToken"), "message", "access token does not exist"));
    }

    private static Map<String, Object> addressPayload(Map<String, Object> address, String deletedId, Object... errors) {
        return map("customerAddress", address, "deletedCustomerAddressId", deletedId, "customerUserErrors", Arrays.asList(errors));
    }

    /** Adds an address to the customer's book, or with an id, replaces that address's fields. */
    private Object customerAddress(DataFetchingEnvironment e, String id) {
        Object problem = customerProblem(e.getArgument("customerAccessToken"), "customerAccessToken");
        if (problem != null) return addressPayload(null, null, problem);
        List<Map<String, Object>> book = (List) tokens.get(e.<String>getArgument("customerAccessToken")).get("addresses");
        Map<String, Object> fields = e.getArgument("address");
        problem = addressProblem(fields, "address");
        if (problem != null) return addressPayload(null, null, problem);
        if (id == null) {
            Map<String, Object> address = new LinkedHashMap<>(fields);
            address.put("id", "gid://shopify/MailingAddress/" + nextAddress++ + "?model_name=CustomerAddress");
            book.add(add("MailingAddress", address));
            return addressPayload(address, null);
        }
        Map<String, Object> address = book.stream().filter(a -> a.get("id").equals(id)).findFirst().orElse(null);
        if (address == null) return addressPayload(null, null, error("NOT_FOUND", "Address does not exist", "id"));
        address.putAll(fields);
        return addressPayload(address, null);
    }

    private Object customerAddressDelete(DataFetchingEnvironment e) {
        Object problem = customerProblem(e.getArgument("customerAccessToken"), "customerAccessToken");
        if (problem != null) return addressPayload(null, null, problem);
        String id = e.getArgument("id");
        List<Map<String, Object>> book = (List) tokens.get(e.<String>getArgument("customerAccessToken")).get("addresses");
        if (!book.removeIf(a -> a.get("id").equals(id))) return addressPayload(null, null, error("NOT_FOUND", "Address does not exist", "id"));
        nodes.remove(id);
        return addressPayload(null, id);
    }

    /** The checkout's delivery options: the rates for its shipping country and the pickup locations; null for no such checkout. */
    Map<String, Object> deliveryOptions(String token) {
        Map<String, Object> checkout = nodes.values().stream().filter(n -> token.equals(n.get("token"))).findFirst().orElse(null);
        if (checkout == null) return null;
        List<Object> options = new ArrayList<>();
        Map<String, Object> address = (Map<String, Object>) checkout.get("shippingAddress");
        if (address != null) {
            List<Object> rates = (List<Object>) ((Map<String, Object>) seed.get("shippingRates")).get(address.get("country"));
            if (rates != null) options.addAll(rates);
        }
        options.addAll((List<Object>) seed.get("pickupLocations"));
        return map("delivery_options", options);
    }
}

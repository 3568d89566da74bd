/*
 * Runs the app's storefront requests against a local server that is started for each test. Each
 * callback pushes its outcome onto a queue, and answer() takes the outcomes in order while idling
 * the main looper, where responses are delivered. server.operations records every request body in
 * the order it arrived, so the tests check both what was sent and how many requests went out.
 * Error reports are cleared before each test and counted afterwards, to tell reported failures
 * from expected ones.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.NetworkDispatcher;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bugsnag.android.Event;
import com.bugsnag.android.Severity;
import com.belrito.BelritoApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.analytics.CustomerAddressDeleteHandler;
import app.analytics.SearchSpringResponseListener;
import app.belrito.tasks.AmrExtractorFactory;
import app.graphql.ObjectId;
import app.storefront.RequestFactory.ResponseNode;
import common.ListResultCallback;
import errors.ErrorReporter;
import graph.RequestFactory;
import storefront.StorefrontServer;

/** The storefront requests from the app's start against the storefront stand-in (JDK TLS on both ends). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StorefrontJobsTest {
    /**
     * A fresh server for each test, so operations starts empty and the indexes in each test count
     * from its own first request.
     */
    private StorefrontServer server;
    /**
     * Each entry is {ok, first argument or null}, and entries arrive in callback order.
     */
    private final BlockingQueue<Object[]> answers = new LinkedBlockingQueue<>();
    /**
     * Used by requests that return data; a[1] holds what they passed, such as a node, a list or an
     * error message.
     */
    private final ResultCallback result = (ok, args) -> answers.add(new Object[]{ok, args.length > 0 ? args[0] : null});
    /**
     * Used where the callback gives only a flag, so a[1] is always null.
     */
    private final app.util.ResultCallback bool = ok -> answers.add(new Object[]{ok, null});
    private final ListResultCallback list = ok -> answers.add(new Object[]{ok, null});
    /**
     * The events captured by the app's error reporter; clearing this list in start() keeps the
     * counts per test.
     */
    private final List<Event> reports = ErrorReporter.client().reports;

    @Before
    public void start() throws Exception {
        server = StorefrontServer.start();
        // The app reads the shop domain from this property, which sends its requests to the local
        // server.
        System.setProperty("belrito.shop_domain", server.domain());
        reports.clear();
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("belrito.shop_domain");
        // The token is cleared as well, because the delivery-options test sets a wrong one that
        // would break later tests.
        System.clearProperty("belrito.storefront_token");
    }

    private static BelritoApplication app() {
        return BelritoApplication.instance;
    }

    /** The next callback answer; the main looper runs meanwhile (Volley answers there). */
    private Object[] answer() throws InterruptedException {
        // Gives up after 400 rounds of 50 ms, about 20 seconds.
        for (int i = 0; i < 400; i++) {
            // Runs the tasks posted to the main looper before each poll, since responses are
            // delivered there.
            shadowOf(Looper.getMainLooper()).idle();
            Object[] a = answers.poll(50, TimeUnit.MILLISECONDS);
            if (a != null) return a;
        }
        throw new AssertionError("no answer");
    }

    private void createCheckout() throws InterruptedException {
        app().createCheckout();
        // Polls up to 200 times at 25 ms, about 5 seconds, because the checkout is created
        // asynchronously.
        for (int i = 0; i < 200 && app().checkout == null; i++) Thread.sleep(25);
        assertNotNull(app().checkout);
    }

    private String login() throws InterruptedException {
        CheckoutRequests.loginCustomer("ada@example.com", "secret-7", result);
        Object[] a = answer();
        assertEquals(true, a[0]);
        // On a successful login the second slot holds the customer access token.
        return (String) a[1];
    }

    @Test
    public void checkoutIsCreatedFromADraft() throws Exception {
        RequestFactory.ReviewDraft draft = new RequestFactory.ReviewDraft();
        draft.lineItems = Arrays.asList(new RequestFactory.LineItem(3, new ObjectId("gid://shopify/ProductVariant/1001")));
        // With no checkout yet the builder returns null, and nothing is sent.
        assertNull(CheckoutRequests.buildCheckoutCreateRequest(draft));
        createCheckout();
        CheckoutRequests.executeRequest(CheckoutRequests.buildCheckoutCreateRequest(draft), result);
        Object[] a = answer();
        assertEquals(true, a[0]);
        String id = (String) ((ResponseNode) ((ResponseNode) a[1]).get("checkout")).get("id");
        assertTrue(id.startsWith("gid://shopify/Checkout/"));
        // Two operations are expected: the create from createCheckout and the one built from the
        // draft.
        assertEquals(2, server.operations.size());
        // The draft's line item must be written inline, with its quantity and its quoted variant
        // id.
        assertTrue(server.operations.get(1).contains("lineItems:[{quantity:3,variantId:\"gid://shopify/ProductVariant/1001\"}]"));
    }

    @Test
    public void fetchWithRetryWaitsUntilTheCheckoutIsReady() throws Exception {
        CheckoutRequests.fetchCheckoutStatus(null, result);
        // A null id answers false with an empty message at once. The count of three below shows
        // that no request was sent for it.
        assertEquals(Arrays.asList(false, ""), Arrays.asList(answer()));
        createCheckout();
        CheckoutRequests.fetchWithRetry(app(), result);
        Object[] a = answer();
        assertEquals(true, a[0]);
        assertEquals(app().checkout.getId().value, ((ResponseNode) a[1]).get("id"));
        // The first read answers not ready, the second ready: one create and two reads
        assertEquals(3, server.operations.size());
        // After a ready answer the retry must stop, so no further callback arrives within 300 ms.
        Thread.sleep(300);
        assertTrue(answers.isEmpty());

        CheckoutRequests.fetchCheckoutStatus(app().checkout.getId().value, result);
        a = answer();
        assertEquals("2024-05-01T12:00:00Z", ((ResponseNode) a[1]).get("createdAt"));
        // The status read is the fourth operation, and it asks only for the ready, creation and
        // completion fields.
        assertTrue(server.operations.get(3).contains("... on Checkout {ready,createdAt,completedAt}"));

        RequestFactory.QueryBuilder query = CheckoutRequests.buildNodeQuery(new ObjectId("gid://shopify/Checkout/done1?key=k1"));
        app().graphClient().queryCall(query).enqueue(new NodeCallback(query, result));
        // The node query for a completed checkout returns its order, read here for the total price
        // and total tax.
        ResponseNode order = (ResponseNode) ((ResponseNode) answer()[1]).get("order");
        assertEquals("55.00", ((ResponseNode) order.get("totalPrice")).get("amount"));
        assertEquals("4.00", ((ResponseNode) order.get("totalTax")).get("amount"));
    }

    @Test
    public void checkoutLookupsAndUpdates() throws Exception {
        createCheckout();
        String id = app().checkout.getId().value;
        CheckoutRequests.fetchCheckoutById(id, result);
        // A freshly created checkout is not yet ready.
        assertEquals(false, ((ResponseNode) answer()[1]).get("ready"));
        CheckoutRequests.executeRequest(CheckoutRequests.buildCheckoutQuery(app().checkout.getId(),
                new RequestFactory.CheckoutQueryOptions("ada@example.com")), result);
        assertEquals(true, answer()[0]);
        CheckoutRequests.fetchCheckoutWithToken(id, result);
        // The token lookup is expected to fail for this id.
        assertEquals(false, answer()[0]);
        // Order totals of the app's checkout: none before completion
        CheckoutRequests.updateCheckout("totals", null, result);
        // Before completion the checkout has no order, so the totals node holds none.
        assertNull(((ResponseNode) answer()[1]).get("order"));
        assertTrue(server.operations.get(2).contains("checkoutEmailUpdateV2"));
        // Operation 4 is the totals query, aliased under the name given to updateCheckout.
        assertTrue(server.operations.get(4).startsWith("query {totals:node("));
    }

    @Test
    public void cartLinesNeedTheLocalization() throws Exception {
        app().cartQuantities().put("gid://shopify/ProductVariant/1001", 2);
        // A quantity of 0 must be left out of the checkout, and the create request below is
        // checked not to mention 1002.
        app().cartQuantities().put("gid://shopify/ProductVariant/1002", 0);
        CheckoutRequests.fetchCartLines(bool);
        Thread.sleep(300);
        // Without a localization fetchCartLines does nothing: no callback and no request within
        // 300 ms.
        assertTrue(answers.isEmpty());
        assertTrue(server.operations.isEmpty());

        CheckoutRequests.prepare();
        // prepare() loads the localization asynchronously, so the loop waits up to about 5 seconds
        // for it.
        for (int i = 0; i < 200 && app().localization() == null; i++) Thread.sleep(25);
        assertEquals("US", app().localization().countryCode);
        assertEquals(2, ((List<?>) app().localization().get("availableCountries")).size());

        CheckoutRequests.fetchCartLines(bool);
        assertEquals(true, answer()[0]);
        // Operation 0 is the localization query from prepare(), so the checkout create is
        // operation 1.
        String create = server.operations.get(1);
        // The country from the localization appears twice: as a directive on the mutation and as
        // the buyer's country.
        assertTrue(create.startsWith("mutation @inContext(country: US) {checkoutCreate(input:{lineItems:[{quantity:2,"));
        assertFalse(create.contains("1002"));
        assertTrue(create.contains("buyerIdentity:{countryCode:US}"));
        assertNotNull(app().checkout);
    }

    @Test
    public void customerLoginAssociationAndOrders() throws Exception {
        createCheckout();
        CheckoutRequests.associateCustomer(bool);
        // Associating with no logged-in customer fails after a single request, and that failure is
        // reported.
        assertEquals(false, answer()[0]);
        assertEquals(1, server.operations.size());
        assertEquals(1, reports.size());
        reports.clear();

        CheckoutRequests.loginCustomer("ada@example.com", "wrong", result);
        // A wrong password answers false with the server's message and is not reported, since it
        // is an expected failure.
        assertEquals(Arrays.asList(false, "Unidentified customer"), Arrays.asList(answer()));
        assertTrue(reports.isEmpty());

        String token = login();
        // The token from login is used to look the customer up; after that the association
        // succeeds and marks the checkout connected.
        CheckoutRequests.fetchByKey(token, bool);
        assertEquals(true, answer()[0]);
        CheckoutRequests.associateCustomer(bool);
        assertEquals(true, answer()[0]);
        assertEquals(true, app().checkout.isConnected());
        CheckoutRequests.associateCheckoutCustomer(app().checkout, result);
        assertEquals(true, answer()[0]);
        CheckoutRequests.fetchCustomerOrders(token, result);
        Object[] a = answer();
        assertEquals(true, a[0]);
        assertEquals("#1001", ((ResponseNode) ((List<?>) a[1]).get(0)).get("name"));
        // After login the customer can be read from ShopUtils even with a null argument.
        assertEquals("gid://shopify/Customer/7", common.ShopUtils.customer(null).getId().value);
    }

    @Test
    public void catalogueAndVariantBatches() throws Exception {
        CheckoutRequests.fetchCollection("summer-sale", list);
        assertEquals(true, answer()[0]);
        // The collection is fetched by its handle, together with its title and image fields.
        assertTrue(server.operations.get(0).endsWith("{collection(handle:\"summer-sale\"){handle,title,image{url,id}}}"));
        CheckoutRequests.fetchNode(new ObjectId("gid://shopify/Collection/5"), result);
        ResponseNode products = (ResponseNode) ((ResponseNode) answer()[1]).get("products");
        // The node query for a collection includes its products, and the server answers with two
        // edges.
        assertEquals(2, ((List<?>) products.get("edges")).size());
        CheckoutRequests.fetchNodesById(new ArrayList<>(Arrays.asList("gid://shopify/Product/1", "gid://shopify/ProductVariant/2005")), result);
        // Both ids go out in one request and come back in the order given: a product, then a
        // variant.
        List<?> nodes = (List<?>) answer()[1];
        assertEquals("linen-shirt", ((ResponseNode) nodes.get(0)).get("handle"));
        assertEquals("XS / white / loose", ((ResponseNode) nodes.get(1)).get("title"));

        CheckoutRequests.fetchVariantsInBatches(new ArrayList<>(), list);
        // An empty list answers true at once, and the count stays at 3, so no request went out.
        assertEquals(true, answer()[0]);
        assertEquals(3, server.operations.size());
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < 120; i++) ids.add("gid://shopify/ProductVariant/" + (2000 + i));
        // The 120 ids are split into batches of 40, which gives three requests but a single
        // answer.
        CheckoutRequests.fetchVariantsInBatches(ids, list);
        assertEquals(true, answer()[0]);
        Thread.sleep(300);
        assertTrue(answers.isEmpty());
        assertEquals(6, server.operations.size());
        // split gives one more part than there are matches, hence the minus 1 when counting
        // ProductVariant/ per request.
        for (String op : server.operations.subList(3, 6)) assertEquals(40, op.split("ProductVariant/").length - 1);
        // Every fetched variant is kept in app().nodes under its id.
        for (String id : ids) assertNotNull(app().nodes.get(id));
    }

    @Test
    public void shippingAddressAndAddressDelete() throws Exception {
        createCheckout();
        RequestFactory.ShippingUpdate address = new RequestFactory.ShippingUpdate();
        address.address1 = "2 Elm St";
        address.city = "Toronto";
        address.country = "Canada";
        address.phone = "call me";
        CheckoutRequests.updateCheckoutShipping(address, result);
        // An invalid phone answers false with the field's message, and this is not reported.
        assertEquals(Arrays.asList(false, "Phone is invalid"), Arrays.asList(answer()));
        assertTrue(reports.isEmpty());
        address.phone = "+1 416 555 0199";
        CheckoutRequests.updateCheckoutShipping(address, result);
        ResponseNode checkout = (ResponseNode) answer()[1];
        // With a valid phone, the update returns the checkout carrying the new shipping city.
        assertEquals("Toronto", ((ResponseNode) checkout.get("shippingAddress")).get("city"));

        String token = login();
        ObjectId addressId = new ObjectId("gid://shopify/MailingAddress/71?model_name=CustomerAddress");
        CheckoutRequests.executeRequest(app.storefront.RequestFactory.mutation(common.AppSettings.directives(),
                new CustomerAddressDeleteHandler(addressId, token)), result);
        // The first delete answers with the id of the deleted address.
        assertEquals(addressId.value, ((ResponseNode) answer()[1]).get("deletedCustomerAddressId"));
        CheckoutRequests.executeRequest(app.storefront.RequestFactory.mutation(common.AppSettings.directives(),
                new CustomerAddressDeleteHandler(addressId, token)), result);
        // Deleting the same address again answers false with the server's message.
        assertEquals(Arrays.asList(false, "Address does not exist"), Arrays.asList(answer()));
    }

    @Test
    public void deliveryOptionsComeOverHttpsWithTheStorefrontToken() throws Exception {
        createCheckout();
        RequestFactory.ShippingUpdate address = new RequestFactory.ShippingUpdate();
        address.address1 = "1 Main St";
        address.city = "Springfield";
        address.country = "United States";
        CheckoutRequests.updateCheckoutShipping(address, result);
        // A shipping address is set first, and the options fetched below depend on it.
        assertEquals(true, answer()[0]);
        CheckoutRequests.fetchDeliveryOptions(app(), bool);
        assertEquals(true, answer()[0]);
        JSONArray options = (JSONArray) app().checkout.deliveryOptions;
        assertEquals("express", options.getJSONObject(1).getString("handle"));
        // The options are kept as a JSONArray on the checkout, and entries 1 and 2 are checked by
        // their handle.
        assertEquals("pickup-main", options.getJSONObject(2).getString("handle"));

        // every request goes through the one started queue
        long dispatchers = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
        System.setProperty("belrito.storefront_token", "wrong");
        CheckoutRequests.fetchDeliveryOptions(app(), bool);
        // A wrong storefront token makes the fetch answer false.
        assertEquals(false, answer()[0]);
        assertEquals(dispatchers, Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count());
        // without a checkout the callback answers false
        app().checkout = null;
        CheckoutRequests.fetchDeliveryOptions(app(), bool);
        assertEquals(false, answer()[0]);
    }

    @Test
    public void failuresAreReportedExceptExpectedOnes() throws Exception {
        // An unknown variant makes the checkout create fail with an INVALID code.
        app().cartQuantities().put("gid://shopify/ProductVariant/9999", 1);
        CheckoutRequests.prepare();
        for (int i = 0; i < 200 && app().localization() == null; i++) Thread.sleep(25);
        CheckoutRequests.fetchCartLines(bool);
        assertEquals(false, answer()[0]);
        assertEquals(1, reports.size());
        Event event = reports.get(0);
        assertEquals(Severity.WARNING, event.getSeverity());
        // Reports are grouped by the operation name at the start of the request text.
        assertTrue(event.getGroupingHash().startsWith("checkoutCreate "));
        assertEquals("Shopify", event.getMetadata("Request Detail", "Channel"));
        assertEquals(server.operations.get(1), event.getMetadata("Request Detail", "Request"));
        assertTrue(((String) event.getMetadata("Request Detail", "Response")).contains("\"code\":\"INVALID\""));
        // No request id was given for this failure, so the metadata entry is absent.
        assertNull(event.getMetadata("Request Detail", "RequestID"));

        // A BLANK error code and each of the listed messages are treated as expected and not
        // reported, so the count stays at 1.
        RequestErrorLogger.logRequestFailure("r", Collections.singletonMap("code", "BLANK"), "Shopify", "e", "1");
        for (String expected : new String[]{"Phone is invalid", "CUSTOMER_DISABLED", "UNIDENTIFIED_CUSTOMER",
                "DISCOUNT_NOT_FOUND", "DISCOUNT_ALREADY_APPLIED"}) {
            RequestErrorLogger.logRequestFailure("r", expected, "Shopify", "e", "1");
        }
        assertEquals(1, reports.size());
        // A null error with request id 7 is reported, and the id is stored in the metadata.
        RequestErrorLogger.logRequestFailure("r", null, "Shopify", "e", "7");
        assertEquals("7", reports.get(1).getMetadata("Request Detail", "RequestID"));
    }

    @Test
    public void searchResponsesAndTheRequestFilter() throws Exception {
        JSONObject response = new JSONObject("{\"results\":[]}");
        // The listener passes the response object itself to the callback, with true.
        new SearchSpringResponseListener(result, "tee").onResponse(response);
        assertEquals(Arrays.asList(true, response), Arrays.asList(answer()));
        ProfileListener throwing = (ok, args) -> {
            answers.add(new Object[]{ok});
            // Throws on the success answer, to check how the listener deals with a failing
            // callback.
            if (ok) throw new IllegalStateException("bad result");
        };
        new SearchSpringResponseListener(throwing, "tee").onResponse(response);
        assertEquals(true, answer()[0]);
        // The exception leads to a second call with false and one report, whose metadata names the
        // search channel and the query text.
        assertEquals(false, answer()[0]);
        assertEquals(1, reports.size());
        assertEquals("SearchSpring", reports.get(0).getMetadata("Request Detail", "Channel"));
        assertEquals("tee", reports.get(0).getMetadata("Request Detail", "Request"));

        RequestQueue queue = Volley.newRequestQueue(app());
        StringRequest request = new StringRequest("https://127.0.0.1:1/", r -> { }, e -> { });
        queue.add(request);
        // The request was added with no tag, and cancelAll with SEARCH_INSTANCE must still cancel
        // it.
        queue.cancelAll(AmrExtractorFactory.SEARCH_INSTANCE);
        assertTrue(request.isCanceled());
        // Stops the dispatcher threads that newRequestQueue started for this queue.
        queue.stop();
    }
}

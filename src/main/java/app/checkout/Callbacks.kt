/*
 * Turns storefront GraphQL answers into listener calls. Every class goes through
 * StorefrontCallback.onResponse, which picks the first of transport failure, GraphQL errors or a
 * non-empty user-errors array, logs it with the request or endpoint name, and hands done the
 * outcome, payload and errors. Each done converts the payload into what its listener expects, such
 * as a Boolean, a ReviewModel, ResponseNodes, a token string or an error message. Several also
 * write shared state on BelritoApplication.instance: the current checkout and its connected flag,
 * preferences, localization and, through node, the node cache.
 */
package app.checkout

import android.content.Context
import app.storefront.RequestFactory.ResponseNode
import app.storefront.RequestFactory.ReviewModel
import com.belrito.BelritoApplication
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import common.ListResultCallback
import graph.GraphCallback
import graph.GraphResponse
import graph.RequestFactory
import graph.RetryPolicy
import java.util.concurrent.atomic.AtomicInteger

/**
 * Reads a storefront answer. A transport failure, GraphQL errors or user errors are logged through
 * RequestErrorLogger; then done() gets the outcome and the value of the first root field.
 */
abstract class StorefrontCallback(private val request: Any?, private val endpoint: String) : GraphCallback {
    override fun onResponse(response: GraphResponse) {
        val payload = response.payload()
        // Failure wins over GraphQL errors, which win over user errors; the answer counts as
        // success only when all three are absent. Example: no failure or errors but a payload
        // {"checkout":null,"checkoutUserErrors":[{...}]} yields that array, so ok is false.
        val errors: Any? = response.failure?.toString() ?: response.errors ?: userErrors(payload)
        // The request is logged when present, otherwise the endpoint name.
        if (errors != null) RequestErrorLogger.logRequestFailure(request ?: endpoint, errors, "Shopify", endpoint, null)
        // done runs on failure too, with the payload as received, so subclasses must check ok
        // before trusting it.
        done(errors == null, payload, errors)
    }

    abstract fun done(ok: Boolean, payload: JsonElement?, errors: Any?)
}

/**
 * Scans the payload's top-level fields in order for a key ending in rrors, which matches both
 * userErrors and customerUserErrors, and returns the first non-empty array; an empty array counts
 * as no error.
 */
private fun userErrors(payload: JsonElement?): JsonArray? {
    if (payload == null || !payload.isJsonObject) return null
    for ((key, value) in payload.asJsonObject.entrySet())
        if (key.endsWith("rrors") && value.isJsonArray && value.asJsonArray.size() > 0) return value.asJsonArray
    return null
}

/**
 * For an error array, the first element's message, or the whole array's text when that has none;
 * any other error value becomes its toString.
 */
private fun message(errors: Any?): String =
    if (errors is JsonArray) errors[0].asJsonObject.get("message")?.asString ?: errors.toString() else errors.toString()

/** Objects become ResponseNodes (kept in the app's node cache by id), arrays lists. */
private fun node(e: JsonElement?): Any? = when {
    // Checked first, so a JSON null never reaches asString; numbers and booleans fall to the last
    // branch and come back as strings.
    e == null || e.isJsonNull -> null
    e.isJsonArray -> e.asJsonArray.map { node(it) }
    // Every object at any depth that has an id is cached, a later object with the same id
    // replacing the earlier one.
    e.isJsonObject -> ResponseNode(e.asJsonObject).also { n ->
        e.asJsonObject.get("id")?.let { BelritoApplication.instance.nodes[it.asString] = n }
    }
    else -> e.asString
}

/**
 * Gives payload.name only when both the payload and that field are JSON objects; a missing, null,
 * array or scalar field gives null instead of throwing.
 */
private fun field(payload: JsonElement?, name: String): JsonObject? =
    payload?.takeIf { it.isJsonObject }?.asJsonObject?.get(name)?.takeIf { it.isJsonObject }?.asJsonObject

/**
 * Wraps payload.checkout; checkoutNode below instead wraps the payload itself, for answers whose
 * root is the checkout.
 */
private fun checkout(payload: JsonElement?): ReviewModel? = field(payload, "checkout")?.let { ReviewModel(it) }

private fun checkoutNode(payload: JsonElement?): ReviewModel? =
    payload?.takeIf { it.isJsonObject }?.let { ReviewModel(it.asJsonObject) }

/**
 * Stores customerAccessToken.accessToken under customer_access_token whenever that object is
 * present, before ok is looked at; apply writes in the background.
 */
private fun saveToken(payload: JsonElement?) = field(payload, "customerAccessToken")?.let {
    BelritoApplication.instance.preferences.edit().putString("customer_access_token", it.get("accessToken").asString).apply()
}

class TokenMutationCallback(private val callback: BoolCallback, request: RequestFactory.GraphQlRequest, attempt: Int) :
    StorefrontCallback(request, "customerAccessTokenRenew") {
    override fun done(ok: Boolean, payload: JsonElement?, errors: Any?) {
        // The token is saved first, and the callback learns only ok.
        saveToken(payload)
        callback.onResult(ok)
    }
}

/** Gets the last answer of the readiness loop: true once the checkout is ready. */
class ShopQueryCallback(private val callback: ResultCallback, context: Context) : StorefrontCallback(null, "checkout") {
    override fun done(ok: Boolean, payload: JsonElement?, errors: Any?) {
        val checkout = checkoutNode(payload)
        // Success needs both ok and a ready value equal to true; the second argument is the
        // checkout whenever one was read, so a not-ready checkout still comes back as a model
        // alongside false, and otherwise it is the error message.
        callback.onResult(ok && checkout?.get("ready") == true, checkout ?: message(errors))
    }
}

/** Asks for another read while the storefront answers the checkout as not ready yet. */
class RetryCondition(callback: ResultCallback) : RetryPolicy.Condition {
    /**
     * Retries only on a clean answer whose node.ready is explicitly false; any error, a missing
     * node or a missing ready returns false and stops the retrying.
     */
    override fun retry(response: GraphResponse): Boolean =
        response.failure == null && response.errors == null && field(response.data, "node")?.get("ready")?.asBoolean == false
}

class AssociateCustomerCallback(private val callback: BoolCallback, request: RequestFactory.GraphQlRequest) :
    StorefrontCallback(request, "checkoutCustomerAssociateV2") {
    override fun done(ok: Boolean, payload: JsonElement?, errors: Any?) {
        // connected mirrors this call's outcome, so a failure also marks an existing checkout as
        // not connected; with no current checkout nothing is recorded.
        BelritoApplication.instance.checkout?.connected = ok
        callback.onResult(ok)
    }
}

/** Keeps the created checkout as the app's checkout. */
class CartCheckoutCallback(request: RequestFactory.GraphQlRequest, private val callback: BoolCallback) :
    StorefrontCallback(request, "checkoutCreate") {
    override fun done(ok: Boolean, payload: JsonElement?, errors: Any?) {
        // On failure the previous checkout stays; on success it is replaced, even by null when the
        // answer lacks a checkout object.
        if (ok) BelritoApplication.instance.checkout = checkout(payload)
        callback.onResult(ok)
    }
}

class CollectionCallback(request: RequestFactory.QueryBuilder, private val callback: ListResultCallback,
                         private val list: ArrayList<Any>) : StorefrontCallback(request, "collection") {
    override fun done(ok: Boolean, payload: JsonElement?, errors: Any?) {
        // The converted payload is added as one element, a ResponseNode for an object answer; a
        // null payload adds nothing, and the listener gets only ok.
        if (ok) node(payload)?.let { list.add(it) }
        callback.onComplete(ok)
    }
}

/** One batch of variants; the callback hears once: when every batch is in, or at the first failure. */
open class VariantBatchCallback(request: RequestFactory.QueryBuilder, private val counter: AtomicInteger,
                           private val batches: Int, private val callback: ListResultCallback,
                           private val list: ArrayList<Any>) : StorefrontCallback(request, "nodes") {
    /**
     * counter is shared by every batch of one request and starts at 0. Each success adds one, and
     * the success that brings it to batches reports true. A failure swaps in Int.MIN_VALUE: only
     * the first failure sees a non-negative old value and reports false, and later successes stay
     * far below batches. Example with batches 3: if batch 1 succeeds (counter 1) and batch 2
     * fails, false is reported once, and batch 3 moves the counter only to MIN_VALUE + 1.
     */
    override fun done(ok: Boolean, payload: JsonElement?, errors: Any?) {
        if (!ok) {
            if (counter.getAndSet(Int.MIN_VALUE) >= 0) callback.onComplete(false)
            return
        }
        (node(payload) as List<*>).forEach { list.add(it ?: return@forEach) }
        if (counter.incrementAndGet() == batches) callback.onComplete(true)
    }
}

/**
 * A single batch with a fresh counter, so its one answer reports directly: true on success, false
 * on failure.
 */
class VariantsCallback(request: RequestFactory.QueryBuilder, callback: ListResultCallback, list: ArrayList<Any>) :
    VariantBatchCallback(request, AtomicInteger(), 1, callback, list)

/** Hands the payload on as nodes (the shipping address update: the updated checkout), or the first error message. */
open class ResultForwardingCallback(request: Any?, private val callback: ResultCallback?, private val endpoint: String) :
    StorefrontCallback(request, endpoint) {
    constructor(callback: ResultCallback, request: RequestFactory.QueryBuilder) : this(request, callback, "nodes")
    constructor(request: RequestFactory.GraphQlRequest, callback: ResultCallback) :
            this(request, callback, "checkoutShippingAddressUpdateV2")

    /**
     * Only the shipping-address update answers a ReviewModel of payload.checkout; every other
     * endpoint gets the whole payload through node.
     */
    open fun value(payload: JsonElement?): Any? =
        if (endpoint == "checkoutShippingAddressUpdateV2") checkout(payload) else node(payload)

    override fun done(ok: Boolean, payload: JsonElement?, errors: Any?) {
        // A null callback discards the result; ok chooses between the converted value and the
        // error message.
        callback?.onResult(ok, if (ok) value(payload) else message(errors))
    }
}

/**
 * With no request kept, failures are logged under the endpoint name updateCheckout.
 */
class UpdateCheckoutCallback(callback: ResultCallback) : ResultForwardingCallback(null, callback, "updateCheckout")

class NodeCallback(request: RequestFactory.QueryBuilder, callback: ResultCallback) :
    ResultForwardingCallback(request, callback, "node")

class ExecuteRequestCallback(request: RequestFactory.GraphQlRequest, callback: ResultCallback) :
    ResultForwardingCallback(request, callback, "mutation")

/** Answers the checkout node. */
open class CheckoutByIdCallback(request: Any?, callback: ResultCallback?) : ResultForwardingCallback(request, callback, "checkout") {
    /**
     * Without a request, failures are logged under the endpoint name checkout.
     */
    constructor(callback: ResultCallback?) : this(null, callback)

    /**
     * The payload itself is the checkout, so it is wrapped whole instead of read from a checkout
     * field.
     */
    override fun value(payload: JsonElement?): Any? = checkoutNode(payload)
}

class CheckoutStatusCallback(request: RequestFactory.QueryBuilder, callback: ResultCallback) :
    CheckoutByIdCallback(request, callback)

/** Answers the associated checkout; on success the app's checkout counts as associated. */
open class AssociateCheckoutCallback(request: RequestFactory.GraphQlRequest, callback: ResultCallback, attempt: Int) :
    ResultForwardingCallback(request, callback, "checkoutCustomerAssociateV2") {
    override fun value(payload: JsonElement?): Any? = checkout(payload)

    override fun done(ok: Boolean, payload: JsonElement?, errors: Any?) {
        // Only success sets connected, unlike AssociateCustomerCallback, which also clears it on
        // failure; the value forwarded is payload.checkout.
        if (ok) BelritoApplication.instance.checkout?.connected = true
        super.done(ok, payload, errors)
    }
}

/**
 * Same handling as its parent, with attempt fixed at 0.
 */
class CheckoutWithTokenCallback(request: RequestFactory.GraphQlRequest, callback: ResultCallback) :
    AssociateCheckoutCallback(request, callback, 0)

/** Keeps the customer's access token; a wrong login is an expected outcome, not reported. */
class LoginCallback(private val callback: ResultCallback, request: RequestFactory.GraphQlRequest) :
    StorefrontCallback(request, "customerAccessTokenCreate") {
    override fun done(ok: Boolean, payload: JsonElement?, errors: Any?) {
        saveToken(payload)
        // Success reports the access token string, read again from the payload after saveToken has
        // stored it; failure reports the first error message.
        callback.onResult(ok, if (ok) field(payload, "customerAccessToken")!!.get("accessToken").asString else message(errors))
    }
}

/** Answers the customer's orders as a list of nodes. */
class CustomerOrdersCallback(request: Any, private val callback: ResultCallback) : StorefrontCallback(request, "customer") {
    override fun done(ok: Boolean, payload: JsonElement?, errors: Any?) {
        // The payload is the customer object here; its orders edges are read before ok is checked,
        // and an absent orders field leaves the value null.
        val edges = field(payload, "orders")?.getAsJsonArray("edges")
        // Only a successful object answer stores the customer's id and email in preferences.
        if (ok && payload?.isJsonObject == true) BelritoApplication.instance.preferences.edit()
            .putString("customer_id", payload.asJsonObject.get("id").asString)
            .putString("customer_email", payload.asJsonObject.get("email").asString).apply()
        // Each edge's node goes through node, so every order with an id also lands in the node
        // cache; an ok answer that is not an object still reports false.
        callback.onResult(ok && payload?.isJsonObject == true, if (ok) edges?.map { node(it.asJsonObject.get("node")) } else message(errors))
    }
}

/** Keeps the answered localization, which the next requests' directives use. */
class LocalizationCallback(request: RequestFactory.QueryBuilder) : StorefrontCallback(request, "localization") {
    override fun done(ok: Boolean, payload: JsonElement?, errors: Any?) {
        // On failure the previous localization stays, and nothing is reported, since this callback
        // has no listener.
        if (ok) BelritoApplication.instance.currentLocalization = RequestFactory.Localization(payload!!.asJsonObject)
    }
}

/**
 * Answers a listener with the payload's address (ca.o_2.f6_2), checkout (ReviewModel) or the payload
 * itself as a ResponseNode; on failure with the first error message.
 */
open class ResponseHandler(request: Any, private val listener: ReviewListener) : StorefrontCallback(request, "storefront") {
    override fun done(ok: Boolean, payload: JsonElement?, errors: Any?) {
        // Failure reports the first error message and returns at once.
        if (!ok) return listener.onComplete(false, message(errors))
        val address = field(payload, "customerAddress")
        // Checked in order: a customerAddress object wins, then a checkout object, then the
        // payload wrapped whole; a non-object payload reports success with null.
        listener.onComplete(true, when {
            address != null -> ca.o_2.f6_2(address)
            field(payload, "checkout") != null -> checkout(payload)
            else -> payload?.takeIf { it.isJsonObject }?.let { ResponseNode(it.asJsonObject) }
        })
    }
}

/**
 * Same behaviour as ResponseHandler, under another type.
 */
class ResponseHandler2(request: Any, listener: ReviewListener) : ResponseHandler(request, listener)

/*
 * Builds and sends the storefront GraphQL queries and mutations for the checkout, the customer,
 * catalog nodes and delivery options, and each one hands its result to a callback object. Most
 * methods read the shared application instance for the current checkout, the GraphQL client and
 * the directives. Several of them start createCheckout and return early when no checkout exists
 * yet. Raw queries are built by writing "query", the directives and an opening brace into one
 * StringBuilder, letting a QueryBuilder add its selection, and then closing the brace. Delivery
 * options skip GraphQL and go through a Volley queue that is created lazily and kept between
 * calls.
 */
package app.checkout

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.annotation.NonNull
import androidx.constraintlayout.core.state.DisconnectedCheckoutCreateDefinition
import app.belrito.tasks.AmrExtractorFactory
import app.screens.AddressContinuation
import builders.CheckoutCreateDefinition
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.appsflyer.internal.DirectiveWriter
import com.facebook.login.CustomerLoginDefinition
import com.belrito.BelritoApplication
import common.AppSettings
import common.ListResultCallback
import common.ShopUtils
import customer.AssociateCustomerMutation
import definitions.CheckoutQueryDefinition
import definitions.CollectionDefinition
import graph.RequestFactory
import graph.RetryPolicy
import io.realm.Realm
import nodes.NodesDefinition
import requests.BatchVariantsDefinition
import requests.CartCheckoutDefinition
import requests.CheckoutStatusDefinition
import requests.CustomerOrdersMutation
import requests.DeliveryOptionsErrorListener
import requests.DeliveryOptionsListener
import requests.NodeDefinitions
import requests.ShippingUpdateMutation
import requests.VariantsDefinition
import support.ObjectId
import support.QueryField
import support.StringUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

object CheckoutRequests {

    /**
     * Sends a token mutation for the key with no extra query fields, and the callback also
     * receives the request and a starting count of 0.
     */
    @JvmStatic
    fun fetchByKey(key: String, callback: BoolCallback) {
        val getDataInput = TokenInput(key)
        val request = RequestFactory.mutation(emptyList<QueryField>(), getDataInput)
        BelritoApplication.instance.graphClient().mutationCall(request).enqueue(TokenMutationCallback(callback, request, 0));
    }

    /**
     * Sends the query from buildShopQuery with a retry policy whose condition is bound to the same
     * callback, and passes 1000 ms as the policy's time value; the result callback also gets the
     * context.
     */
    @JvmStatic
    fun fetchWithRetry(context: Context, callback: ResultCallback) {
        BelritoApplication.instance.graphClient().queryCall(buildShopQuery())
            .enqueue(null, RetryPolicy(12, TimeUnit.MILLISECONDS.toMillis(1000), 1.2f, RetryCondition(callback),
                null
            ), ShopQueryCallback(callback, context))
    }

    /**
     * When no checkout exists, this returns null after starting checkout creation, so callers get
     * no query until a later call finds the checkout. Otherwise it selects the checkout node with
     * the CHECKOUT definition, giving text of the form query <directives> { <node selection> }.
     */
    @JvmStatic
    fun buildShopQuery(): RequestFactory.QueryBuilder? {
        val app = BelritoApplication.instance
        if (app.checkout == null) {
            app.createCheckout()
            return null
        }
        val directives = AppSettings.directives()
        // The query text is opened with the directives and closed after the selection
        val builder = StringBuilder("query")
        for (directive in directives) {
            DirectiveWriter.append(directive, StringBuilder(" "), builder)
        }
        builder.append(" {")
        val query = RequestFactory.QueryBuilder(builder)
        query.node(BelritoApplication.instance.checkout.id, NodeDefinitions.CHECKOUT)
        builder.append('}')
        return query
    }

    /**
     * Only wraps the checkout query definition in a mutation request without sending it;
     * executeRequest can send the result.
     */
    @JvmStatic
    fun buildCheckoutQuery(checkoutId:ObjectId,
                           retryRequest: RequestFactory.CheckoutQueryOptions
    ): RequestFactory.GraphQlRequest {
        return RequestFactory.mutation(
            AppSettings.directives(),
            CheckoutQueryDefinition(checkoutId, retryRequest)
        )
    }

    /**
     *  Used for associating checkout with customer.
     */
    @JvmStatic
    fun associateCustomer( callback: BoolCallback) {
        // A missing stored customer gives a null token, which TextUtils.isEmpty treats as empty.
        val token = ShopUtils.customer(Realm.getDefaultInstance())?.accessToken()
        // Both a token and a checkout are required; otherwise the failure is reported with
        // descriptive request and response text and the endpoint name, and the callback gets false
        // without any network call.
        if (TextUtils.isEmpty(token) || BelritoApplication.instance.checkout == null) {
            RequestErrorLogger.logRequestFailure("token is empty or checkout is null", "didn't call service", "Shopify"
                , "checkoutCustomerAssociateV2", null)
            callback.onResult(false)
            return
        }
        val t = RequestFactory.mutation(
            AppSettings.directives(),
            AssociateCustomerMutation(token)
        )
        BelritoApplication.instance.graphClient().mutationCall(t).enqueue(AssociateCustomerCallback(callback, t))
    }

    /**
     * Uses the same query shape as buildShopQuery, but for any given id with the NODE definition
     * and with no checkout check, so it never returns null.
     */
    @JvmStatic
    fun buildNodeQuery(checkoutId: ObjectId): RequestFactory.QueryBuilder {
        val directives = AppSettings.directives()
        val builder = StringBuilder("query")
        for (directive in directives) {
            DirectiveWriter.append(directive, StringBuilder(" "), builder)
        }
        builder.append(" {")
        val query = RequestFactory.QueryBuilder(builder)
        query.node(checkoutId, NodeDefinitions.NODE)
        builder.append('}')
        return query
    }

    @JvmStatic
    fun fetchCartLines( callback: BoolCallback) {
        // Line items come from the cart's product-to-quantity map, and entries below 1 are
        // dropped, so {A:2, B:0} yields a single line for A with quantity 2.
        val totalQuantities = ArrayList<RequestFactory.LineItem>()
        val productCartCountHashMap = BelritoApplication.instance.cartQuantities()
        for (productId in productCartCountHashMap.keys) {
            val quantity = productCartCountHashMap[productId]
            // The !! requires every key to map to a non-null quantity.
            if (quantity!! < 1) continue
            totalQuantities.add(
                RequestFactory.LineItem(
                    quantity,
                   ObjectId( productId)
                )
            )
        }
        // Without a localized country code, the method returns before sending anything.
        if (BelritoApplication.instance.localization() == null || BelritoApplication.instance.localization().countryCode == null) {
            return
        }
        val checkoutEditRequestParams = RequestFactory.CheckoutUpdate()
        // The address carries only the country code. The update sets that address as an optional
        // value and the line items as a plain value, so an empty cart still sends an empty line
        // list.
        val address = RequestFactory.AddressInput(
            RequestFactory.Address.fromGraphQl(
                BelritoApplication.instance.localization().countryCode
            )
        )
        checkoutEditRequestParams.addressInput = StringUtils.optional(address)
        checkoutEditRequestParams.lineItems = StringUtils.value(totalQuantities)
        val request = RequestFactory.mutation(AppSettings.directives(), CartCheckoutDefinition(checkoutEditRequestParams))
        BelritoApplication.instance.graphClient().mutationCall(request).enqueue(CartCheckoutCallback(request, callback))
    }

    @JvmStatic
    fun updateCheckout(
        input: String,
        id: String?,  callback: ResultCallback
    ) {
        // Sent as a query, not a mutation, built from the raw input string and the optional id.
        val definition = UpdateCheckoutQuery(
            input,
            id
        )
        BelritoApplication.instance.graphClient().queryCall(RequestFactory.query(AppSettings.directives(), definition)).enqueue(UpdateCheckoutCallback(callback))
    }

    /**
     * @param checkoutId
     * @param callback
     */
    @JvmStatic
    fun fetchCheckoutById(
        checkoutId: String,
        callback: ResultCallback?
    ) {
        // The callback may be null and is handed to CheckoutByIdCallback as given.
        val query = CheckoutByIdQuery(
            checkoutId
        )
        BelritoApplication.instance.graphClient().queryCall(
            RequestFactory.query(AppSettings.directives(), query)
        ).enqueue(CheckoutByIdCallback(callback))
    }

    @JvmStatic
    fun fetchCollection(
        collectionId: String?,
        callback: ListResultCallback
    ) {
        // The empty list goes to the callback, which collects the collection results into it.
        val finalcollections = ArrayList<Any>()
        val request = RequestFactory.query(
            AppSettings.directives(),
            CollectionDefinition(collectionId)
        )
        BelritoApplication.instance.graphClient().queryCall(
            request
        ).enqueue(CollectionCallback(request, callback, finalcollections))
    }

    /**
     * Breaks up variant ids into batches of at most 50 and queries each batch.
     */
    @JvmStatic
    fun fetchVariantsInBatches(
        variantIds: ArrayList<String?>?,
        callback: ListResultCallback
    ) {
        // A null or empty id list completes at once with true and sends no query.
        if (variantIds != null && variantIds.size > 0) {
            val convertedIds = ArrayList<ObjectId?>()
            for (c in variantIds) {
                convertedIds.add(
                    ObjectId( c)
                )
            }

            // Lists of 50 or fewer ids go out as one query with VariantsDefinition, and longer
            // lists are split into even batches that use BatchVariantsDefinition.
            if (convertedIds.size > 50) {
                // Split products list size by 50 (queriesSize)
                var queriesSize = convertedIds.size / 50
                var queriesRem = convertedIds.size % 50
                // Worked example: 120 ids give 2 full batches plus a remainder of 20, so 3
                // queries, and the next line sets the batch size to (120+3-1)/3 = 40, giving
                // slices 0-40, 40-80 and 80-120. With 101 ids there are again 3 queries of size
                // 34, and min cuts the last slice to 68-101.
                queriesSize = if (queriesRem > 0) queriesSize + 1 else queriesSize
                // Batch size, rounded up so that the batches cover every id
                queriesRem = (convertedIds.size + queriesSize - 1) / queriesSize
                // All batch callbacks share one counter and the total query count, while each
                // batch gets its own result list.
                val c = AtomicInteger()
                for (j in 0 until queriesSize) {
                    val finalVariants = ArrayList<Any>()
                    // subList returns a view into convertedIds, not a copy, so that list must not
                    // change structurally while the views are in use.
                    val productsPartialList: MutableList<ObjectId?> =
                        convertedIds.subList(
                            queriesRem * j,
                            min(queriesRem * (j + 1), convertedIds.size)
                        )
                    val directives = AppSettings.directives()
                    val builder = StringBuilder("query")
                    for (directive in directives) {
                        DirectiveWriter.append(directive, StringBuilder(" "), builder)
                    }
                    builder.append(" {")
                    // Each batch writes its own query text in the same query/directives/brace
                    // shape.
                    val getDataInput = RequestFactory.QueryBuilder(builder)
                    getDataInput.nodes(productsPartialList, BatchVariantsDefinition.INSTANCE)
                    builder.append('}')
                    BelritoApplication.instance.graphClient().queryCall(
                        getDataInput
                    ).enqueue(VariantBatchCallback(getDataInput, c, queriesSize, callback, finalVariants))
                }
            } else {
                val finalVariantList = ArrayList<Any>()
                val directives = AppSettings.directives()
                val builder = StringBuilder("query")
                for (directive in directives) {
                    DirectiveWriter.append(directive, StringBuilder(" "), builder)
                }
                builder.append(" {")
                val getDataInput = RequestFactory.QueryBuilder(builder)
                getDataInput.nodes(convertedIds, VariantsDefinition.INSTANCE)
                builder.append('}')
                BelritoApplication.instance.graphClient().queryCall(
                    getDataInput
                ).enqueue(VariantsCallback(getDataInput, callback, finalVariantList)
                )
            }
        } else {
            callback.onComplete(true)
        }
    }

    @JvmStatic
    fun fetchCheckoutStatus(
        checkoutId: String?, callback: ResultCallback
    ) {
            // A null id answers false with an empty message and sends nothing.
            if( checkoutId == null) {
                callback.onResult(false, "")
                return
            }
        val directives = AppSettings.directives()
        val builder = StringBuilder("query")
        for (directive in directives) {
            DirectiveWriter.append(directive, StringBuilder(" "), builder)
        }
        builder.append(" {")
        val getDataInput = RequestFactory.QueryBuilder(builder)
        // Selects the checkout by its string id with the status definition.
        getDataInput.checkout(checkoutId, CheckoutStatusDefinition.INSTANCE)
        builder.append('}')
        BelritoApplication.instance.graphClient().queryCall(getDataInput).enqueue(CheckoutStatusCallback(getDataInput, callback))
    }

    /** The one started queue that carries every delivery-options request. */
    private var deliveryQueue: RequestQueue? = null

    @JvmStatic
    fun fetchDeliveryOptions(
        context: Context,
        callback: BoolCallback
    ) {
        // Without a checkout there are no options to ask for: the callback answers false.
        val checkout = BelritoApplication.instance.checkout
        if (checkout == null) {
            callback.onResult(false)
            return
        }
        // The first call creates and starts the queue from its context, and later calls reuse that
        // queue and ignore their own context.
        val queue = deliveryQueue ?: Volley.newRequestQueue(context).also { deliveryQueue = it }
        val url =
            "https://" + ShopUtils.shop(Realm.getDefaultInstance()).domain() +
                "/api/checkouts/" + AppSettings.checkoutToken(
                checkout.id) + "/delivery_options.json"
        queue.add(
            object : JsonObjectRequest(
                Request.Method.GET, url, null,
                DeliveryOptionsListener(callback),
                DeliveryOptionsErrorListener(callback)
            ) {
                // Volley asks for headers per request, so the storefront token is read from the
                // stored shop at that moment. A fixed checkout version header is sent alongside
                // it.
                override fun getHeaders(): Map<String, String> {
                    val headers: MutableMap<String, String> =
                        HashMap()
                    headers["content-type"] = "application/json"
                    headers["accepts"] = "*/*"
                    headers["x-shopify-checkout-version"] = "2019-03-18"
                    headers["X-Shopify-Storefront-Access-Token"] =
                        ShopUtils.shop(Realm.getDefaultInstance()).storefrontToken()
                    return headers
                }
            })
    }

    @JvmStatic
    fun fetchNodesById(
        nodeIds: ArrayList<String?>,
        callback: ResultCallback
    ) {
        // Every id is converted and sent in a single query, with no batching or empty check as in
        // fetchVariantsInBatches.
        val convertedIds =
            ArrayList<ObjectId?>()
        for (c in nodeIds) {
            convertedIds.add(ObjectId(c))
        }
        val directives = AppSettings.directives()
        val builder = StringBuilder("query")
        for (directive in directives) {
            DirectiveWriter.append(directive, StringBuilder(" "), builder)
        }
        builder.append(" {")
        val getDataInput = RequestFactory.QueryBuilder(builder)
        getDataInput.nodes(convertedIds, NodesDefinition.INSTANCE)
        builder.append('}')
        BelritoApplication.instance.graphClient().queryCall(getDataInput)
            .enqueue(ResultForwardingCallback(callback, getDataInput))
    }

    @JvmStatic
    fun fetchNode(nodeId: ObjectId, callback: ResultCallback) {
        val getDataInput =
            RequestFactory.query(
                AppSettings.directives(), NodeQuery(nodeId)
            )
        BelritoApplication.instance.graphClient().queryCall(getDataInput).enqueue(NodeCallback(getDataInput, callback))
    }

    @JvmStatic
    fun loginCustomer(email: String?, password: String?, callback: ResultCallback) {
        // Email and password are passed as given, nulls included, into a customer login mutation.
        val request = RequestFactory.Credentials(email, password)
        val graphQlRequest = RequestFactory.mutation(AppSettings.directives(), CustomerLoginDefinition(request))
        BelritoApplication.instance.graphClient().mutationCall(graphQlRequest).enqueue(
            LoginCallback(callback, graphQlRequest)
        )
    }

    @JvmStatic
    fun associateCheckoutCustomer(
        customerData: RequestFactory.ReviewModel?,
        callback: ResultCallback
    ) {
        // customerData must not be null, because !! throws otherwise, and its id names the
        // checkout to associate.
        val checkoutId = customerData!!.id
        // With no stored customer the token is an empty string, and it is still sent in the
        // mutation.
        val customerAccessToken =
            if (ShopUtils.customer(Realm.getDefaultInstance()) != null)
                ShopUtils.customer(Realm.getDefaultInstance()).accessToken() else ""
        val getDataInput = AssociateCheckoutMutation(
            customerAccessToken, checkoutId
        )
        val graphQlRequest = RequestFactory.mutation(AppSettings.directives(), getDataInput)
        BelritoApplication.instance.graphClient().mutationCall(
            graphQlRequest
        ).enqueue(AssociateCheckoutCallback(graphQlRequest, callback, 0))
    }

    // Create mutation
    @NonNull
    @JvmStatic
    fun buildCheckoutCreateRequest(checkoutRequestParams:
                                   RequestFactory.ReviewDraft): RequestFactory.GraphQlRequest? {
        // There are three cases. An existing checkout whose isConnected() is non-null and false
        // gets the disconnected create definition, and any other existing checkout gets the normal
        // one. With no checkout, creation starts and null is returned, so callers must check for
        // null.
        return if (BelritoApplication.instance.checkout != null && BelritoApplication.instance.checkout.isConnected() != null && !BelritoApplication.
            instance.checkout.isConnected()) {
            val getDataInput = DisconnectedCheckoutCreateDefinition(
                checkoutRequestParams, 4
            )
            RequestFactory.mutation(AppSettings.directives(), getDataInput)
        } else if(BelritoApplication.instance.checkout != null) {
            val getDataInput =
                CheckoutCreateDefinition(
                    checkoutRequestParams
                )
            RequestFactory.mutation(AppSettings.directives(), getDataInput)
        } else {
            BelritoApplication.instance.createCheckout()
            null
        }
    }

    @JvmStatic
    fun fetchCheckoutWithToken(
        checkoutId: String,
        callback: ResultCallback
    ) {
        // The current checkout only decides whether to send, and the mutation itself uses the
        // checkoutId argument. Without a checkout, creation starts and nothing is sent.
        val user = BelritoApplication.instance.checkout
        if (user == null) {
            BelritoApplication.instance.createCheckout()
            return
        }
        val getDataInput =
            CheckoutWithTokenMutation(checkoutId)
        val graphQlRequest = RequestFactory.mutation(AppSettings.directives(), getDataInput)
        BelritoApplication.instance.graphClient().mutationCall(graphQlRequest).enqueue(null, CheckoutWithTokenCallback(graphQlRequest, callback))
    }

    @JvmStatic
    fun fetchCustomerOrders(customerAccessToken: String, callback: ResultCallback) {
        val getDataInput =
            CustomerOrdersMutation(customerAccessToken)
        // Built and sent as a query carrying the customer access token.
        val graphQlRequest = RequestFactory.query(AppSettings.directives(), getDataInput)
        BelritoApplication.instance.graphClient().queryCall(graphQlRequest).enqueue(
            CustomerOrdersCallback(graphQlRequest, callback)
        )
    }

    @JvmStatic
    fun executeRequest(
        graphQlRequest: RequestFactory.GraphQlRequest,
        callback: ResultCallback
    ) {
        // Sends any prepared request as a mutation, for instance one returned by
        // buildCheckoutCreateRequest or buildCheckoutQuery.
        BelritoApplication.instance.graphClient().mutationCall(graphQlRequest).enqueue(
            ExecuteRequestCallback(graphQlRequest, callback)
        )
    }

    @JvmStatic
    fun updateCheckoutShipping(
        input: RequestFactory.ShippingUpdate?,
        callback: ResultCallback
    ) {
        // The request stays null when no checkout exists. In that case checkout creation starts
        // and nothing is sent, so this call gives the callback no answer.
        var graphQlRequest: RequestFactory.GraphQlRequest? = null
        if (BelritoApplication.instance.checkout != null) {
            val getDataInput =
                ShippingUpdateMutation(input)
            graphQlRequest = RequestFactory.mutation(
                AppSettings.directives(),
                getDataInput
            )
        } else {
            BelritoApplication.instance.createCheckout()
        }
        if (graphQlRequest != null) {
            BelritoApplication.instance.graphClient().mutationCall(graphQlRequest).enqueue(
                null, ResultForwardingCallback(graphQlRequest, callback))
        }
    }

    /** Reads the shop's localization, which the directives and cart lines of later requests use. */
    @JvmStatic
    fun prepare() {
        val request = RequestFactory.query(AppSettings.directives(), AmrExtractorFactory.LOCALIZATION_INSTANCE)
        BelritoApplication.instance.graphClient().queryCall(request).enqueue(LocalizationCallback(request))
    }

    /** Reloads the checkout until it is ready, then the continuation carries on on the UI thread. */
    @JvmStatic
    fun load(activity: Activity, continuation: AddressContinuation) =
        fetchWithRetry(activity) { _, _ -> activity.runOnUiThread(continuation) }
}

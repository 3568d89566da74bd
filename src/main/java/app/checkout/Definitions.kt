/*
 * Writes the GraphQL text of storefront requests: mutations that renew a token, associate a
 * checkout with a customer and replace an address, and root-query pieces that read a checkout or
 * any node by id. Each define appends to the builder it is given, so the order of appends is the
 * order of the query text, and every string value goes through quote. Several definitions nest
 * others, such as CheckoutWithTokenMutation building an AssociateCheckoutMutation with the token
 * of the customer held in Realm.
 */
package app.checkout

import app.belrito.tasks.AmrExtractorFactory
import app.belrito.tasks.DeepLinkHandler
import app.belrito.tasks.ExtractorFactory
import app.belrito.tasks.TransportContextLoader
import app.analytics.CollectionQueryWriter
import app.model.ModalType
import common.ShopUtils
import graph.RequestFactory
import graph.RequestFactory.quote
import io.realm.Realm
import query.RequestFactory.CheckoutQuery
import query.RequestFactory.RootQuery
import support.ObjectId

/** Renews a customer access token. */
class TokenInput(private val key: String) : RequestFactory.MutationDefinition {
    /**
     * Asks for the new token and its expiry together with userErrors, which StorefrontCallback
     * checks to decide failure.
     */
    override fun define(request: RequestFactory.GraphQlRequest) = RequestFactory.field(request,
        "customerAccessTokenRenew", "customerAccessToken:" + quote(key),
        "customerAccessToken{accessToken,expiresAt},userErrors{field,message}")
}

/** Re-reads a checkout's order totals under the alias [input]; with no id, the app's checkout. */
class UpdateCheckoutQuery(private val input: String, private val id: String?) : query.RequestFactory.RootQueryDefinition {
    override fun define(root: RootQuery) {
        // The alias and a colon come first, so the field written next answers under the name
        // input.
        root.query.append(input).append(':')
        // With no id the root field comes from CURRENCY_INSTANCE; otherwise it is a node read by
        // id with the checkout selection.
        if (id == null) AmrExtractorFactory.CURRENCY_INSTANCE.define(root)
        else root.node(ObjectId(id), ExtractorFactory.CHECKOUT_INSTANCE)
    }
}

/** A checkout's state by id. */
class CheckoutByIdQuery(private val checkoutId: String) : query.RequestFactory.RootQueryDefinition {
    override fun define(root: RootQuery) = root.node(ObjectId(checkoutId), TransportContextLoader.SECOND_LOADER)
}

/** Any node by id; a collection answers with its products, a product with its title and variant ids. */
class NodeQuery(private val nodeId: ObjectId) : query.RequestFactory.RootQueryDefinition {
    override fun define(root: RootQuery) =
        root.node(nodeId) {
            // The collection writer gets a throwaway list, so only the selection text it writes
            // matters here.
            CollectionQueryWriter(ArrayList<Any>(), null, ModalType.DEFAULT).define(it)
            it.startFragment("Product")
            // A product answers at most 250 variant ids.
            it.query.append("title,variants(first:250){edges{node{id}}}}")
        }
}

/** Associates a checkout with the customer of the token. */
class AssociateCheckoutMutation(private val customerAccessToken: String, private val checkoutId: ObjectId?) :
    RequestFactory.MutationDefinition {
    /**
     * The id and token are quoted; a null checkoutId is written as the text null, since toString
     * of a null value gives "null".
     */
    override fun define(request: RequestFactory.GraphQlRequest) = RequestFactory.field(request,
        "checkoutCustomerAssociateV2", "checkoutId:" + quote(checkoutId.toString()) +
                ",customerAccessToken:" + quote(customerAccessToken),
        "checkout{id},customer{id}," + RequestFactory.USER_ERRORS)
}

/** Associates the checkout of the id with the signed-in customer. */
class CheckoutWithTokenMutation(private val checkoutId: String) : RequestFactory.MutationDefinition {
    /**
     * The token is read from the customer in the default Realm when define runs; with no customer
     * an empty token is sent.
     */
    override fun define(request: RequestFactory.GraphQlRequest) = AssociateCheckoutMutation(
        ShopUtils.customer(Realm.getDefaultInstance())?.accessToken() ?: "", ObjectId(checkoutId)).define(request)
}

/** The checkout fields the app follows: readiness, times and web url. */
class CheckoutSelection : query.RequestFactory.CheckoutQueryDefinition {
    override fun define(checkout: CheckoutQuery) {
        DeepLinkHandler.READY_INSTANCE.define(checkout)
        // webUrl is added after whatever READY_INSTANCE selects.
        checkout.startField("webUrl")
    }
}

/** Replaces a customer address (code is the customer's access token). */
class CustomerAddressUpdateDefinition(private val code: String, private val address: ca.o_2.f6_2?, private val input: ca.o_2.i6_2) :
    RequestFactory.MutationDefinition {
    override fun define(request: RequestFactory.GraphQlRequest) {
        // The arguments are built as text: token, then address id, then the input object written
        // by input.write; a null address gives the id text null.
        val arguments = StringBuilder("customerAccessToken:").append(quote(code))
            .append(",id:").append(quote(address?.getId().toString())).append(",address:")
        input.write(arguments)
        // The answer selects the address fields and the customer errors that StorefrontCallback
        // checks.
        RequestFactory.field(request, "customerAddressUpdate", arguments.toString(),
            "customerAddress{" + RequestFactory.ADDRESS + "}," + RequestFactory.CUSTOMER_ERRORS)
    }
}

/*
 * Writes one checkoutEmailUpdateV2 root field with the checkout id and the new email as string
 * literals. It selects the checkout's id and email, followed by the checkout user errors.
 */
package definitions;

import graph.RequestFactory;
import support.ObjectId;

/** Sets the email of a checkout. */
public class CheckoutQueryDefinition implements RequestFactory.MutationDefinition {
    private final ObjectId checkoutId;
    private final RequestFactory.CheckoutQueryOptions options;

    public CheckoutQueryDefinition(ObjectId checkoutId, RequestFactory.CheckoutQueryOptions options) {
        this.checkoutId = checkoutId;
        this.options = options;
    }

    @Override
    public void define(RequestFactory.GraphQlRequest request) {
        // The argument text is built before field is called, so a null checkoutId or options
        // throws before anything is appended to the request.
        RequestFactory.field(request, "checkoutEmailUpdateV2", "checkoutId:" + RequestFactory.quote(checkoutId.value)
                + ",email:" + RequestFactory.quote(options.email), "checkout{id,email}," + RequestFactory.USER_ERRORS);
    }
}

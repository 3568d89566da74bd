/*
 * Writes a checkoutCreate mutation whose arguments are exactly what the input writes into an empty
 * builder. It asks back for the new checkout's id, web URL and creation time, plus user errors.
 */
package requests;

import graph.RequestFactory;

/** checkoutCreate from the given input. */
public class CartCheckoutDefinition implements RequestFactory.MutationDefinition {
    private final RequestFactory.CheckoutUpdate input;

    public CartCheckoutDefinition(RequestFactory.CheckoutUpdate input) {
        this.input = input;
    }

    @Override
    public void define(RequestFactory.GraphQlRequest request) {
        StringBuilder arguments = new StringBuilder();
        input.write(arguments);
        RequestFactory.field(request, "checkoutCreate", arguments.toString(),
                "checkout{id,webUrl,createdAt}," + RequestFactory.USER_ERRORS);
    }
}

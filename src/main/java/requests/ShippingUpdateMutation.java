/*
 * Writes checkoutShippingAddressUpdateV2 for the checkout held by the application and asks back
 * for its id, web URL, shipping address and user errors.
 */
package requests;

import com.belrito.BelritoApplication;

import graph.RequestFactory;

/** The shipping address of the current checkout. */
public class ShippingUpdateMutation implements RequestFactory.MutationDefinition {
    private final RequestFactory.ShippingUpdate input;

    public ShippingUpdateMutation(RequestFactory.ShippingUpdate input) {
        this.input = input;
    }

    @Override
    public void define(RequestFactory.GraphQlRequest request) {
        // The checkout id is read when define runs, so the application must already hold a
        // checkout with an id at that moment.
        StringBuilder arguments = new StringBuilder("checkoutId:")
                .append(RequestFactory.quote(BelritoApplication.instance.checkout.getId().value)).append(",shippingAddress:");
        // A null input sends an empty object as the shipping address instead of failing.
        if (input == null) arguments.append("{}");
        else input.write(arguments);
        RequestFactory.field(request, "checkoutShippingAddressUpdateV2", arguments.toString(),
                "checkout{id,webUrl,shippingAddress{" + RequestFactory.ADDRESS + "}}," + RequestFactory.USER_ERRORS);
    }
}

/*
 * Writes a customerAddressCreate mutation. The access token is quoted, and the selection asks for
 * the new address's fields and any customer errors.
 */
package o3;

import graph.RequestFactory;

/** Adds an address to the customer's address book (kind 3). */
public final class CustomerAddressCreateDefinition implements RequestFactory.MutationDefinition {
    private final String customerAccessToken;
    private final ca.o_2.i6_2 address;

    public CustomerAddressCreateDefinition(String customerAccessToken, ca.o_2.i6_2 address, int kind) {
        this.customerAccessToken = customerAccessToken;
        this.address = address;
    }

    @Override
    public void define(RequestFactory.GraphQlRequest request) {
        StringBuilder arguments = new StringBuilder("customerAccessToken:")
                .append(RequestFactory.quote(customerAccessToken)).append(",address:");
        // The address appends its own argument text to the same builder, so this call must come
        // right after the ",address:" label.
        address.write(arguments);
        RequestFactory.field(request, "customerAddressCreate", arguments.toString(),
                "customerAddress{" + RequestFactory.ADDRESS + "}," + RequestFactory.CUSTOMER_ERRORS);
    }
}

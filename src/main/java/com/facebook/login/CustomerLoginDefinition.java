// App helper that R8 moved into a library package: the customer login mutation.
package com.facebook.login;

import graph.RequestFactory;

/**
 * Writes the customerAccessTokenCreate root field from one Credentials pair into a mutation
 * request.
 */
public final class CustomerLoginDefinition implements RequestFactory.MutationDefinition {
    private final RequestFactory.Credentials credentials;

    public CustomerLoginDefinition(RequestFactory.Credentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public void define(RequestFactory.GraphQlRequest request) {
        StringBuilder input = new StringBuilder("input:");
        // Null email or password become empty strings because appendInput drops null values; this
        // way both keys are always sent.
        RequestFactory.appendInput(input, "email", credentials.email == null ? "" : credentials.email,
                "password", credentials.password == null ? "" : credentials.password);
        RequestFactory.field(request, "customerAccessTokenCreate", input.toString(),
                "customerAccessToken{accessToken,expiresAt}," + RequestFactory.CUSTOMER_ERRORS);
    }
}

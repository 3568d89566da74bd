/*
 * Builds its mutation by delegating to AssociateCheckoutMutation with the token and the id of the
 * application's current checkout. That id is read when define runs, not at construction.
 */
package customer;

import com.belrito.BelritoApplication;

import app.checkout.AssociateCheckoutMutation;
import graph.RequestFactory;

/** Associates the current checkout with the customer of the token. */
public class AssociateCustomerMutation implements RequestFactory.MutationDefinition {
    private final String customerAccessToken;

    public AssociateCustomerMutation(String customerAccessToken) {
        this.customerAccessToken = customerAccessToken;
    }

    @Override
    public void define(RequestFactory.GraphQlRequest request) {
        new AssociateCheckoutMutation(customerAccessToken, BelritoApplication.instance.checkout.getId()).define(request);
    }
}

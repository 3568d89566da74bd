/*
 * Builds a root query field, customer, with the quoted access token as its argument. It selects
 * id, email and the first 20 orders, each with name, processing time and total price. Orders
 * beyond the twentieth are not requested.
 */
package requests;

import graph.RequestFactory;
import query.RequestFactory.RootQuery;

/** The customer's orders; customer is a query field. */
public class CustomerOrdersMutation implements query.RequestFactory.RootQueryDefinition {
    private final String customerAccessToken;

    public CustomerOrdersMutation(String customerAccessToken) {
        this.customerAccessToken = customerAccessToken;
    }

    @Override
    public void define(RootQuery root) {
        RequestFactory.field(root, "customer", "customerAccessToken:" + RequestFactory.quote(customerAccessToken),
                "id,email,orders(first:20){edges{node{id,name,processedAt,totalPrice{amount,currencyCode}}}}");
    }
}

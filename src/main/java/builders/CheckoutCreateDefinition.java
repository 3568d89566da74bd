/*
 * Hands a ReviewDraft to CartCheckoutDefinition unchanged; createCheckout in the application uses
 * it with a new draft.
 */
package builders;

import graph.RequestFactory;
import requests.CartCheckoutDefinition;

/** checkoutCreate from a draft. */
public class CheckoutCreateDefinition extends CartCheckoutDefinition {
    public CheckoutCreateDefinition(RequestFactory.ReviewDraft draft) {
        super(draft);
    }
}

/*
 * A singleton checkout selection that passes the checkout builder straight to
 * DeepLinkHandler.COMPLETION_INSTANCE, so the fields requested are whatever that definition
 * writes.
 */
package requests;

import app.belrito.tasks.DeepLinkHandler;
import query.RequestFactory;

/** ready, createdAt and completedAt of a checkout. */
public class CheckoutStatusDefinition implements RequestFactory.CheckoutQueryDefinition {
    public static final CheckoutStatusDefinition INSTANCE = new CheckoutStatusDefinition();

    @Override
    public void define(RequestFactory.CheckoutQuery checkout) {
        DeepLinkHandler.COMPLETION_INSTANCE.define(checkout);
    }
}

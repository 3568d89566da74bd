// App helper that R8 moved into a library package: checkout creation for a checkout not associated with the customer (kind 4).
package androidx.constraintlayout.core.state;

import builders.CheckoutCreateDefinition;
import graph.RequestFactory;

public final class DisconnectedCheckoutCreateDefinition implements RequestFactory.MutationDefinition {
    private final RequestFactory.ReviewDraft draft;
    /**
     * Decides in define whether the draft is written at all.
     */
    private final int kind;

    public DisconnectedCheckoutCreateDefinition(RequestFactory.ReviewDraft draft, int kind) {
        this.draft = draft;
        this.kind = kind;
    }

    @Override
    public void define(RequestFactory.GraphQlRequest request) {
        // Only kind 4 hands the request to a CheckoutCreateDefinition built from the draft; for
        // every other kind define adds nothing to the request.
        if (kind == 4) new CheckoutCreateDefinition(draft).define(request);
    }
}

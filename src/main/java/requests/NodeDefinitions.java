/*
 * The constant picks which definition writes the node selection. Any constant other than CHECKOUT
 * takes the second branch, so a new constant would fall to ExtractorFactory.ORDER_INSTANCE.
 */
package requests;

import app.belrito.tasks.ExtractorFactory;
import app.belrito.tasks.TransportContextLoader;
import query.RequestFactory;

/** CHECKOUT: the checkout's state (readiness, web url); NODE: a checkout's order totals. */
public enum NodeDefinitions implements RequestFactory.NodeQueryDefinition {
    CHECKOUT, NODE;

    @Override
    public void define(RequestFactory.NodeQuery node) {
        if (this == CHECKOUT) TransportContextLoader.FIRST_LOADER.define(node);
        else ExtractorFactory.ORDER_INSTANCE.define(node);
    }
}

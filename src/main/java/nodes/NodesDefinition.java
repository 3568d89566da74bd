/*
 * Builds the node selection in three parts: the ProductVariant fragment from VariantsDefinition,
 * then Product and Collection fragments that each ask for handle and title. Each appended "}"
 * closes the fragment that startFragment opened.
 */
package nodes;

import query.RequestFactory;
import requests.VariantsDefinition;

/** Variants, products and collections read by id. */
public class NodesDefinition implements RequestFactory.NodeQueryDefinition {
    public static final NodesDefinition INSTANCE = new NodesDefinition();

    @Override
    public void define(RequestFactory.NodeQuery node) {
        VariantsDefinition.INSTANCE.define(node);
        node.startFragment("Product");
        node.query.append("handle,title}");
        node.startFragment("Collection");
        node.query.append("handle,title}");
    }
}

/*
 * Writes a fixed products selection: edges, with each node's id, handle and title.
 */
package app.screens;

import java.util.ArrayList;

import app.graphql.QueryNode;
import app.model.ModalType;
import app.storefront.RequestFactory;

/** The products selection of a collection. */
public class CollectionProductsQuery implements RequestFactory.ProductsDefinition {

    public CollectionProductsQuery(ArrayList productIds, String handle, ModalType modalType) {
    }

    @Override
    public void define(QueryNode<?> products) {
        products.addField("edges");
        // Raw text follows the edges field directly, giving it the selection
        // {node{id,handle,title}}.
        products.query.append("{node{id,handle,title}}");
    }
}

/*
 * Opens a ProductVariant fragment and asks for title, availability, price with currency, and the
 * parent product's id and title. The final extra brace closes the fragment.
 */
package requests;

import query.RequestFactory;

/** The fields of each variant read by id. */
public class VariantsDefinition implements RequestFactory.NodeQueryDefinition {
    public static final VariantsDefinition INSTANCE = new VariantsDefinition();

    @Override
    public void define(RequestFactory.NodeQuery node) {
        node.startFragment("ProductVariant");
        node.query.append("title,availableForSale,price{amount,currencyCode},product{id,title}}");
    }
}

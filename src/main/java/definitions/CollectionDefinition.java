/*
 * Fills a root query by wrapping the root's shared StringBuilder in an app.storefront QueryBuilder
 * and letting a ShippingCountriesCallback made with the handle write into it.
 */
package definitions;

import app.analytics.ShippingCountriesCallback;
import app.storefront.RequestFactory;
import query.RequestFactory.RootQuery;

/** A collection by its handle. */
public class CollectionDefinition implements query.RequestFactory.RootQueryDefinition {
    private final String handle;

    public CollectionDefinition(String handle) {
        this.handle = handle;
    }

    @Override
    public void define(RootQuery root) {
        new ShippingCountriesCallback(handle).define(new RequestFactory.QueryBuilder(root.query));
    }
}

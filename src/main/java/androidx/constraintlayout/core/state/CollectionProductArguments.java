// App helper that R8 moved into a library package: the arguments of a collection's product list.
package androidx.constraintlayout.core.state;

import app.storefront.RequestFactory;

public final class CollectionProductArguments {
    /**
     * Asks for the first 250 products, so one request lists at most 250 products of a collection.
     */
    public static final RequestFactory.ArgumentsDefinition FIRST_PAGE = arguments -> arguments.append("first:250");
}

// App helper that R8 moved into a library package: the arguments of a collection's product list.
package androidx.constraintlayout.core.state;

import app.storefront.RequestFactory;

public final class f_2 {
    public static final RequestFactory.ArgumentsDefinition l = arguments -> arguments.append("first:250");
}

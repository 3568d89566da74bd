// App helper that R8 moved into a library package: appends prefix and directive to the operation text.
package com.appsflyer.internal;

import support.QueryField;

public final class s_2 {
    public static void b(QueryField directive, StringBuilder prefix, StringBuilder out) {
        out.append((CharSequence) prefix).append(directive);
    }
}

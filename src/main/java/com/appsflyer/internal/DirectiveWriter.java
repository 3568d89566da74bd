// App helper that R8 moved into a library package: appends prefix and directive to the operation text.
package com.appsflyer.internal;

import support.QueryField;

public final class DirectiveWriter {
    /**
     * The prefix builder is only read, so one separator builder can be reused for every directive.
     */
    public static void append(QueryField directive, StringBuilder prefix, StringBuilder out) {
        out.append((CharSequence) prefix).append(directive);
    }
}

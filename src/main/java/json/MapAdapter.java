/*
 * Adds two options to a caller's GsonBuilder and returns that same builder, so characters like <
 * and > are written unescaped.
 */
package json;

import com.google.gson.GsonBuilder;

/** How event maps are written: every entry, null values included. */
public final class MapAdapter {

    public GsonBuilder register(GsonBuilder builder) {
        return builder.serializeNulls().disableHtmlEscaping();
    }
}

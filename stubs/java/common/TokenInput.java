// Stands in for the ad and sign-in SDK's settings fetch of a synced id, whose work needs its server: it only keeps the ids asked for.
package common;

import java.util.ArrayList;
import java.util.List;

/** Loads the data of a synced entry id; keeps the ids loaded, in order. */
public final class TokenInput {
    public static final TokenInput INSTANCE = new TokenInput();
    public static final List<String> loaded = new ArrayList<>();

    public static synchronized void load(String id, boolean force) {
        if (force || !loaded.contains(id)) {
            loaded.add(id);
        }
    }
}

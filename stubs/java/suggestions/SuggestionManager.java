// Stands in for the ad and sign-in SDK's suggestions module, whose work needs its server: it only records that it started.
package suggestions;

/** The search-suggestions feature; switched on by its feature gate. */
public final class SuggestionManager {
    public static final SuggestionManager INSTANCE = new SuggestionManager();
    public static boolean enabled;
    public static volatile boolean started;

    public void start() {
        started = true;
    }
}

/*
 * A single shared instance with no state; TrackingTask uses this class as its crash-shield key.
 */
package tracking;

/** The tracking feature; TrackingTask starts the tracker's session once its feature gate allows. */
public final class TrackingManager {
    public static final TrackingManager INSTANCE = new TrackingManager();
}

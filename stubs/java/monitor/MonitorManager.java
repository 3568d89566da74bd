// Stands in for the ad and sign-in SDK's monitoring module, whose work needs its server: it only records that it started.
package monitor;

/** The monitoring feature; switched on by its feature gate. */
public final class MonitorManager {
    public static final MonitorManager INSTANCE = new MonitorManager();
    public static boolean enabled;
    public static volatile boolean started;

    public void start() {
        started = true;
    }
}

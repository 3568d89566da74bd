// Stands in for the ad and sign-in SDK's checks module, whose work needs its server: it only records that it started.
package checks;

/** The checks feature; CheckTask runs it in the background once its feature gate allows. */
public final class CheckManager {
    public static final CheckManager INSTANCE = new CheckManager();
    public static volatile boolean started;
}

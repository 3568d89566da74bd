// Stands in for the ad and sign-in SDK's checks task, whose work needs its server: it only marks the checks module started.
package checks;

public final class CheckTask implements Runnable {
    public static final CheckTask INSTANCE = new CheckTask();

    @Override
    public void run() {
        CheckManager.started = true;
    }
}

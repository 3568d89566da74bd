package checks;

public final class CheckTask implements Runnable {
    public static final CheckTask INSTANCE = new CheckTask();

    @Override
    public void run() {
        CheckManager.started = true;
    }
}

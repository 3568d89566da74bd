package task;

/** Runs the in-app handler's work; nothing in the app hands it any yet. */
public final class TaskRunner {
}

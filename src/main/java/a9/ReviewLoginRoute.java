package a9;

import app.event.LoginRequiredEvent;

/** Review route for users who are not logged in. */
public final class ReviewLoginRoute {
    /** Asks for a login; from names the screen to return to. */
    public static void requestLogin(String from, tf.c bus) {
        bus.f(new LoginRequiredEvent(from));
    }
}

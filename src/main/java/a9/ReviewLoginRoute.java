/*
 * Turns a login request into a LoginRequiredEvent posted on the bus the caller passes in, so any
 * subscriber of that event can act on it.
 */
package a9;

import app.event.LoginRequiredEvent;

import org.greenrobot.eventbus.EventBus;

/** Review route for users who are not logged in. */
public final class ReviewLoginRoute {
    /** Asks for a login; from names the screen to return to. */
    public static void requestLogin(String from, EventBus bus) {
        bus.post(new LoginRequiredEvent(from));
    }
}

/*
 * A stateless runnable shared through INSTANCE. Each run posts a new ProfileChangedEvent on the
 * default EventBus.
 */
package app.belrito.callback;

import app.event.ProfileChangedEvent;

import org.greenrobot.eventbus.EventBus;

public final class ProfileEventRunnable implements Runnable {
    public static final ProfileEventRunnable INSTANCE = new ProfileEventRunnable();
    @Override public final void run() { EventBus.getDefault().post(new ProfileChangedEvent()); }
}

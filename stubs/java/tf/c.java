// Stands in for the app's event-bus facade: hands posts on to greenrobot EventBus.
package tf;

import org.greenrobot.eventbus.EventBus;

public class c {
    private static final c DEFAULT = new c();

    public static c b() {
        return DEFAULT;
    }

    public void f(Object event) {
        EventBus.getDefault().post(event);
    }
}

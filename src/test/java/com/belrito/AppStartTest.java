/*
 * Starts the application as its manifest declares, against a local storefront server and a local
 * collector, then opens the launcher activity and prints its view tree. The servers, and the
 * system properties that point the app at them, exist for the whole class and are removed
 * afterwards. The test then waits for the tracker's first request to show that the session start
 * was sent.
 */
package com.belrito;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrito.theme3.activity.Theme3MainTabbarActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import app.resource.R;

/** The app starts from its manifest and the launcher opens with its layout; prints the screen. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppStartTest {
    static storefront.StorefrontServer shop;
    static collector.Collector events;

    /** The app starts against the stand-ins on 127.0.0.1, as the README's start command runs it. */
    @BeforeClass
    public static void standIns() throws Exception {
        shop = storefront.StorefrontServer.start();
        events = collector.Collector.start();
        System.setProperty("belrito.shop_domain", shop.domain());
        System.setProperty("belrito.collector_url", events.url());
        // The chat address is built from the storefront's domain, so it points at the same local
        // server.
        System.setProperty("belrito.chat_url", "https://" + shop.domain() + "/pages/chat");
    }

    @AfterClass
    public static void stop() {
        shop.stop();
        events.close();
        System.clearProperty("belrito.shop_domain");
        System.clearProperty("belrito.collector_url");
        System.clearProperty("belrito.chat_url");
    }

    @Test
    public void appStartsAndLauncherOpens() throws InterruptedException {
        assertNotNull(BelritoApplication.instance);
        Theme3MainTabbarActivity launcher = Robolectric.buildActivity(Theme3MainTabbarActivity.class).setup().get();
        assertNotNull(launcher.findViewById(R.id.tab_basket));
        assertNotNull(launcher.findViewById(R.id.fragment_container));
        print(launcher.findViewById(android.R.id.content), "");
        // The shipped features start the tracker's session: the collector has recorded its session start.
        for (int i = 0; i < 200 && events.received.isEmpty(); i++) Thread.sleep(25);
        // The loop above polls up to 200 times at 25 ms, about five seconds, because the request
        // arrives asynchronously; this index fails if nothing came.
        assertTrue(events.received.get(0).body.contains("\"SS\""));
        System.out.println("collector " + events.received.get(0).path + " " + events.received.get(0).body);
    }

    /**
     * Prints one line per view, indented two spaces per depth, with its class name, its resource
     * entry name when the id is positive, and the text of text views. The id check matters because
     * looking up a name for a view without an id would throw.
     */
    static void print(View view, String indent) {
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}

/*
 * Checks the tracker the application configures at start, with a local collector server receiving
 * its requests. The collector is started once for the class, and its address is passed through
 * system properties before Robolectric creates the application. Its received list is cleared
 * before each test, so request indexes start at zero. Tests read requests back as JSON and check
 * header and body fields across a simulated restart, member changes and external parameters.
 */
package app.tracker;

import static org.junit.Assert.*;

import com.belrito.BelritoApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import collector.Collector;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tracker the app's start configures, posting to the collector stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {
    static Collector collector;

    @BeforeClass
    public static void startCollector() throws Exception {
        collector = Collector.start();
        // Set here, before any test's application exists, because the first test shows the tracker
        // already holds this address once the application has started.
        System.setProperty("belrito.collector_url", collector.url());
        // The tests start the sessions themselves.
        System.setProperty("belrito.features", "");
    }

    @AfterClass
    public static void stopCollector() {
        collector.close();
        System.clearProperty("belrito.collector_url");
        System.clearProperty("belrito.features");
    }

    @Before
    public void clear() {
        collector.received.clear();
    }

    /**
     * Parses the body of the i-th received request; it fails with an index error if fewer requests
     * have arrived.
     */
    static JsonObject event(int i) {
        return JsonParser.parseString(collector.received.get(i).body).getAsJsonObject();
    }

    @Test
    public void startConfiguresTrackerWithSettings() {
        Tracker tracker = Tracker.getInstance();
        assertEquals(collector.url(), tracker.collectorClient.collectorUrl);
        assertEquals("tracker-key", tracker.collectorClient.sdkKey);
        // After the instance is cleared getInstance throws, so it only returns what start
        // configured and never builds a tracker itself.
        Tracker.instance = null;
        assertThrows(IllegalStateException.class, Tracker::getInstance);
    }

    @Test
    public void sessionStartThenNewInstallationOnce() {
        Tracker.startSession();
        Tracker.startSession();
        // Two calls yield exactly two requests, the SS event and then the NI event, both sent to
        // the path built from the configured key.
        assertEquals(2, collector.received.size());
        assertEquals("/feed/tracker-key", collector.received.get(0).path);
        JsonObject ss = event(0);
        assertEquals("SS", ss.getAsJsonObject("h").get("n").getAsString());
        JsonObject body = ss.getAsJsonObject("b");
        assertEquals("Android", body.get("os").getAsString());
        for (String key : new String[]{"osv", "mn", "br", "md", "op", "av", "zn", "sw", "sh", "ln"}) {
            assertTrue(key, body.has(key));
        }
        assertEquals("1.0", body.get("av").getAsString());
        // rt is false in this first process and true after the restart below, while the header's p
        // value stays the same across both.
        assertFalse(body.get("rt").getAsBoolean());
        assertEquals("NI", event(1).getAsJsonObject("h").get("n").getAsString());
        assertEquals(ss.getAsJsonObject("h").get("p"), event(1).getAsJsonObject("h").get("p"));

        // A new process: the app starts again over the same preferences.
        BelritoApplication.instance.onCreate();
        Tracker.startSession();
        assertEquals(3, collector.received.size());
        assertTrue(event(2).getAsJsonObject("b").get("rt").getAsBoolean());
        assertEquals(ss.getAsJsonObject("h").get("p"), event(2).getAsJsonObject("h").get("p"));
    }

    @Test
    public void memberChangeNotifiesEachListenerOnce() {
        AtomicInteger calls = new AtomicInteger();
        Tracker.getListeners().listeners.put("a", calls::incrementAndGet);
        Tracker.getListeners().listeners.put("b", calls::incrementAndGet);
        Tracker.startSession();
        Tracker.setSdkKey("m-1");
        // Each registered listener is notified once on a real change; repeating the same value,
        // null or an empty string notifies no one.
        assertEquals(2, calls.get());
        Tracker.setSdkKey("m-1");
        Tracker.setSdkKey(null);
        Tracker.setSdkKey("");
        assertEquals(2, calls.get());
        // The refreshed session starts again, under the new member.
        Tracker.startSession();
        JsonObject header = event(collector.received.size() - 1).getAsJsonObject("h");
        assertEquals("SS", header.get("n").getAsString());
        assertEquals("m-1", header.get("mid").getAsString());
    }

    @Test
    public void externalParametersJoinNextSessionStart() {
        // Parameters tracked before the session starts are carried into the next SS event's body.
        Tracker.trackEvent(Collections.singletonMap("utm_source", "newsletter"));
        Tracker.startSession();
        assertEquals("newsletter", event(0).getAsJsonObject("b").get("utm_source").getAsString());
    }
}

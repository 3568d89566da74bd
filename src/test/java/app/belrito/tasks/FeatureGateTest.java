/*
 * Starts a local collector before the application reads its settings, then checks which managers
 * the app start switched on. The feature list is passed in through a system property. switchOff()
 * clears the managers' flags, so each later onCreate() is judged only on what it starts itself.
 */
package app.belrito.tasks;

import static org.junit.Assert.*;

import com.belrito.BelritoApplication;

import checks.CheckManager;
import collector.Collector;
import guard.CrashShield;
import monitor.MonitorManager;
import restrictions.RestrictionManager;
import sdk.SdkSettings;
import suggestions.SuggestionManager;

import java.util.concurrent.FutureTask;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start switches on the managers its "features" setting names, and no others. */
@RunWith(RobolectricTestRunner.class)
public class FeatureGateTest {
    static Collector collector;

    @BeforeClass
    public static void enableFeatures() throws Exception {
        collector = Collector.start();
        System.setProperty("belrito.collector_url", collector.url());
        // The uneven spacing checks that names next to commas are trimmed: restrictions follows a
        // space and must still be started.
        System.setProperty("belrito.features", "suggestions, restrictions,checks,monitor,tracking");
    }

    @AfterClass
    public static void reset() {
        collector.close();
        System.clearProperty("belrito.collector_url");
        System.clearProperty("belrito.features");
    }

    /**
     * Queues an empty task on the SDK executor and waits for it, so that work queued before it has
     * had its turn.
     */
    static void drainSdkExecutor() throws Exception {
        FutureTask<Void> marker = new FutureTask<>(() -> null);
        SdkSettings.getExecutor().execute(marker);
        marker.get();
    }

    /**
     * Resets every flag the assertions read, so the next start is measured from all-off.
     */
    static void switchOff() {
        SuggestionManager.enabled = SuggestionManager.started = false;
        MonitorManager.enabled = MonitorManager.started = false;
        RestrictionManager.enabled.set(false);
        RestrictionManager.initialized = false;
        CheckManager.started = false;
    }

    @Test
    public void featureGatesStartTheirManagers() throws Exception {
        drainSdkExecutor();
        assertTrue(SuggestionManager.enabled && SuggestionManager.started);
        assertTrue(RestrictionManager.enabled.get() && RestrictionManager.initialized);
        assertTrue(MonitorManager.enabled && MonitorManager.started);
        assertTrue(CheckManager.started);
        // TrackingTask started the tracker's session on the SDK thread.
        assertTrue(collector.received.get(0).body.contains("\"SS\""));

        switchOff();
        System.setProperty("belrito.features", "monitor");
        // Runs the app start again with only monitor named.
        BelritoApplication.instance.onCreate();
        drainSdkExecutor();
        assertTrue(MonitorManager.started);
        assertFalse(SuggestionManager.enabled || SuggestionManager.started || RestrictionManager.initialized || CheckManager.started);

        // A manager that crashed is skipped from then on.
        switchOff();
        // Records a crash for MonitorManager, so the next start must leave it off even though
        // monitor is still named.
        CrashShield.handle(new IllegalStateException("test"), MonitorManager.class);
        BelritoApplication.instance.onCreate();
        assertFalse(MonitorManager.enabled || MonitorManager.started);
    }
}

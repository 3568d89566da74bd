/*
 * Each test drives the shared application instance under Robolectric, so static holders such as
 * ProductCacheHolder and SettingsHolder carry over between tests; tests that change them reset or
 * restore that state themselves. Background work is awaited by queuing a marker task on the right
 * executor and waiting for it, not by sleeping.
 */
package app.belrito.tasks;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;

import app.analytics.DispatchRunnable;
import com.appsflyer.AppsFlyerLib;
import com.belrito.BelritoApplication;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import common.TokenInput;
import cryptokeys.DerivedKey;
import primitives.KeyPrimitive;
import priority.Priorities;
import store.EventDatabase;
import transport.DeliveryContext;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The event store, the app-event cache, deep links, the key primitive and the push token. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTasksTest {
    final BelritoApplication app = BelritoApplication.instance;

    @Test
    public void eventStoreListsContextsWithEvents() {
        EventDatabase db = new EventDatabase(app, "events.db", 200);
        // Priority 2 is expected back as HIGHEST, and the extras bytes must survive the Base64
        // round trip.
        long cct = db.addContext("cct", 2, "k=v".getBytes());
        long fcm = db.addContext("fcm", 0, null);
        // This context gets no events, so loadActiveContexts must leave it out, giving a size of
        // 2.
        db.addContext("idle", 1, null);
        db.addEvent(cct, "{}");
        db.addEvent(cct, "{}");
        db.addEvent(fcm, "{}");
        List<DeliveryContext> active = db.loadActiveContexts();
        assertEquals(2, active.size());
        // The list order is not fixed, so the cct context is picked out by its name.
        DeliveryContext first = active.get(0).backendName.equals("cct") ? active.get(0) : active.get(1);
        DeliveryContext second = first == active.get(0) ? active.get(1) : active.get(0);
        assertEquals(Priorities.Priority.HIGHEST, first.priority);
        assertEquals("k=v", new String(first.extras));
        assertEquals("fcm", second.backendName);
        assertNull(second.extras);
        assertEquals(2, db.countEvents(cct));

        // A directory at the database path makes every open attempt fail, so the 100 ms retry loop
        // runs out after about three tries and the mapped failure is thrown.
        assertTrue(app.getDatabasePath("locked.db").mkdirs());
        SynchronizationException e = assertThrows(SynchronizationException.class,
                () -> new EventDatabase(app, "locked.db", 100).countEvents(cct));
        assertEquals("Timed out while trying to open db.", e.getMessage());
        assertNotNull(e.getCause());
    }

    /**
     * Waits on two no-op tasks. The second covers work that was queued while the first round ran,
     * such as a flush scheduled with zero delay.
     */
    static void drainTimer() throws Exception {
        ProductCacheHolder.timer.submit(() -> null).get();
        ProductCacheHolder.timer.submit(() -> null).get();
    }

    @Test
    public void cacheFlushesOnTimerUnlessExplicitOnly() throws Exception {
        TokenInput.loaded.clear();
        // A zero delay lets the flush run as soon as the timer reaches it.
        ProductCacheHolder.flushDelayMs = 0;
        SettingsHolder.mode.setting = ModeEnum.Setting.AUTOMATIC;
        ProductCacheHolder.timer.submit(() -> {
            // Drops what another test's product screen left; adds queued from the timer thread all run before their flush
            if (ProductCacheHolder.pendingFlush != null) ProductCacheHolder.pendingFlush.cancel(false);
            ProductCacheHolder.pendingFlush = null;
            ProductCacheHolder.cache = new CacheWriter();
            // p1 is added twice, and the checks below expect it to be stored once.
            for (String id : new String[]{"p1", "p2", "p1"}) ProductCacheHolder.add(id);
        }).get();
        drainTimer();
        assertNull(ProductCacheHolder.pendingFlush);
        assertEquals(TriggerEnum.TIMER, ProductCacheHolder.lastTrigger);
        // Compared as sets and then by size, so order does not matter but a duplicate would fail.
        assertEquals(new HashSet<>(Arrays.asList("p1", "p2")), new HashSet<>(TokenInput.loaded));
        assertEquals(2, TokenInput.loaded.size());
        assertEquals(new HashSet<>(Arrays.asList("p1", "p2")), app.preferences.getStringSet(CacheStore.KEY, null));
        assertTrue(ProductCacheHolder.cache.readEntries().isEmpty());

        // In this mode an add must not schedule a flush, so p3 stays in the cache and the stored
        // set keeps two ids.
        SettingsHolder.mode.setting = ModeEnum.Setting.EXPLICIT_ONLY;
        ProductCacheHolder.add("p3");
        drainTimer();
        // The mode is restored before the assertions, so a failing check does not leave other
        // tests in explicit-only mode.
        SettingsHolder.mode.setting = ModeEnum.Setting.AUTOMATIC;
        assertNull(ProductCacheHolder.pendingFlush);
        assertEquals(1, ProductCacheHolder.cache.readEntries().size());
        assertEquals(2, app.preferences.getStringSet(CacheStore.KEY, null).size());
    }

    @Test
    public void deepLinkValueKeptUnlessLinkHasOne() {
        AppsFlyerLib attribution = AppsFlyerLib.getInstance();
        // The value is taken from the deep_link_value query parameter.
        attribution.performOnDeepLinking(new Intent(Intent.ACTION_VIEW, Uri.parse("belrito://open?deep_link_value=summer")), app);
        assertEquals("summer", app.deepLinkValue);
        // A link without the parameter, and an intent with no data, must both leave the earlier
        // value in place.
        attribution.performOnDeepLinking(new Intent(Intent.ACTION_VIEW, Uri.parse("belrito://open")), app);
        attribution.performOnDeepLinking(new Intent(), app);
        assertEquals("summer", app.deepLinkValue);
    }

    @Test
    public void keyPrimitiveForDerivedKey() throws Exception {
        DerivedKey key = new DerivedKey(new byte[]{1, 2, 3});
        // assertSame checks identity, so the primitive must wrap the very key object that was
        // passed in.
        assertSame(key, ((KeyPrimitive) ErrorMappingHelper.TINK_INSTANCE.a(key)).key);
    }

    @Test
    public void pushTokenSyncAndPendingRequests() throws Exception {
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        // Draining the SDK executor lets the token fetch started by the app's start finish first.
        FeatureGateTest.drainSdkExecutor();
        assertNotNull(messaging.tokenTask.getResult());
        assertTrue(messaging.requests.pending.isEmpty());

        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        Task<?> task = messaging.requests.request("k", source::getTask);
        // A second request for the same key while the first is still pending returns the same
        // task. Its supplier throws AssertionError, so the test fails if that supplier is ever
        // called.
        assertSame(task, messaging.requests.request("k", () -> { throw new AssertionError(); }));
        source.setException(new Exception("offline"));
        FeatureGateTest.drainSdkExecutor();
        // Once the task fails, the key leaves pending, so a later request can start afresh.
        assertFalse(messaging.requests.pending.containsKey("k"));

        FirebaseMessaging autoInitOff = new FirebaseMessaging();
        // With auto-init off, the dispatch run must not start a token fetch, so tokenTask stays
        // null.
        autoInitOff.g.enabled = false;
        new DispatchRunnable(autoInitOff, 1).run();
        assertNull(autoInitOff.tokenTask);
    }
}

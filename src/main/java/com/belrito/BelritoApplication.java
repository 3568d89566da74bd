/*
 * Application subclass that sets the static instance in onCreate and owns the app-wide state other
 * code reaches through it. That state is the preferences, the settings from a raw resource, the
 * cart and the node cache. It also holds the current checkout and localization and the single
 * GraphClient. Helpers that dereference instance need onCreate to have run. createCheckout allows
 * one checkoutCreate mutation at a time, guarded by an atomic flag that its callback clears.
 */
package com.belrito;

import android.app.Application;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.analytics.DispatchRunnable;
import app.belrito.tasks.AmrExtractorFactory;
import app.belrito.tasks.DeepLinkHandler;
import app.belrito.tasks.ErrorMappingHelper;
import app.belrito.tasks.ExtractorFactory;
import app.belrito.tasks.TransportContextLoader;
import app.checkout.CartCheckoutCallback;
import app.resource.R;
import builders.CheckoutCreateDefinition;
import graph.GraphClient;
import graph.RequestFactory;
import app.tracker.Tracker;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessaging;

import common.FeatureGate;

public class BelritoApplication extends Application {
    /**
     * Assigned in onCreate right after super; it stays null before that, so static helpers called
     * earlier fail.
     */
    public static BelritoApplication instance;

    public SharedPreferences preferences;
    /**
     * Filled once from the settings raw resource in onCreate.
     */
    public final Properties settings = new Properties();
    public String deepLinkValue;
    public String shipsToCountries;
    /** The logged-in customer; null while nobody is logged in. */
    public ca.o_2.l1_2 currentUser;
    /** The shipping address chosen last, app-wide. */
    public ca.o_2.f6_2 shippingAddress;
    /** Where a step leaves the checkout model for the next step to read. */
    public final DataStore dataStore = new DataStore();
    /** The current checkout; null until createCheckout() has been answered. */
    public volatile RequestFactory.ReviewModel checkout;
    public volatile RequestFactory.Localization currentLocalization;
    /** Storefront nodes read so far, by id. */
    public final Map<String, Object> nodes = new ConcurrentHashMap<>();
    /**
     * Insertion-ordered and wrapped for synchronized access; iterating it still needs a lock on
     * the map itself.
     */
    private final Map<String, Integer> cart = Collections.synchronizedMap(new LinkedHashMap<>());
    private final GraphClient graphClient = new GraphClient();
    /**
     * True while a checkout create is in flight; cleared by the callback passed to
     * CartCheckoutCallback.
     */
    private final AtomicBoolean creatingCheckout = new AtomicBoolean();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the settings load, so code run from here on can reach the application through
        // instance.
        instance = this;
        preferences = getSharedPreferences("belrito", MODE_PRIVATE);
        try (InputStream in = getResources().openRawResource(R.raw.settings)) {
            settings.load(in);
        } catch (IOException e) {
            // A missing or unreadable settings file stops startup, since every setting() read
            // depends on it.
            throw new IllegalStateException(e);
        }
        Tracker.configure(this, setting("tracker_key"), setting("collector_url"));
        // Each optional feature starts only when the "features" setting names it.
        FeatureGate.check("suggestions", AmrExtractorFactory.SEARCH_INSTANCE);
        FeatureGate.check("restrictions", DeepLinkHandler.INSTANCE);
        FeatureGate.check("checks", ErrorMappingHelper.INSTANCE);
        FeatureGate.check("monitor", ExtractorFactory.INSTANCE);
        FeatureGate.check("tracking", TransportContextLoader.FIRST_LOADER);
        AppsFlyerLib.getInstance().subscribeForDeepLink(DeepLinkHandler.INSTANCE);
        // Push token: a sync starts when auto-init is on.
        new DispatchRunnable(FirebaseMessaging.getInstance(), 1).run();
    }

    /** A value of the app's settings file; a system property "belrito.<key>" overrides it. */
    public String setting(String key) {
        // For tracker_key the lookup tries the system property belrito.tracker_key first, then the
        // file's tracker_key.
        return System.getProperty("belrito." + key, settings.getProperty(key, ""));
    }

    /** The storefront client; getGraphClient() is the same client for the obfuscated requests. */
    public GraphClient graphClient() {
        return graphClient;
    }

    public GraphClient getGraphClient() {
        return graphClient;
    }

    /** Quantity in the cart per variant id. */
    public Map<String, Integer> cartQuantities() {
        return cart;
    }

    public RequestFactory.Localization localization() {
        return currentLocalization;
    }

    /** Starts creating an empty checkout; a call while one is being created does nothing. */
    public void createCheckout() {
        // compareAndSet lets only the first caller through; later calls return at once until the
        // flag is reset.
        if (!creatingCheckout.compareAndSet(false, true)) return;
        RequestFactory.GraphQlRequest request = RequestFactory.mutation(common.AppSettings.directives(),
                new CheckoutCreateDefinition(new RequestFactory.ReviewDraft()));
        // The callback resets the flag whatever ok is, so after a failed create a new call can try
        // again.
        graphClient.mutationCall(request).enqueue(new CartCheckoutCallback(request, ok -> creatingCheckout.set(false)));
    }

    public class DataStore {
        /** The same checkout answered anew; its association with the customer stays. */
        public void update(RequestFactory.ReviewModel model) {
            // Copies connected from the previous checkout before replacing it; with no checkout
            // yet, connected becomes null.
            model.connected = checkout != null ? checkout.connected : null;
            // checkout is volatile, so other threads see the new model once this write happens.
            checkout = model;
        }
    }
}

/*
 * Reads and writes shop data held by the application singleton. The chosen pickup and the customer
 * session live in its SharedPreferences, and the shop domain, token and payment options in its
 * settings. Fetched collections are cached in memory by id.
 */
package app.util;

import com.belrito.BelritoApplication;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.model.CategoryRecord;
import app.model.PickupData;
import app.property.ReadOnlyProperty;
import app.property.SettingProperty;

/** The shop's stored data; common.ShopUtils and utils.ShopUtils are the same class. */
public class ShopUtils {
    /** Keeps the chosen pickup for the checkout. */
    public static void save(PickupData pickup) {
        // Serialized with Gson under the key pickup; apply() saves in the background.
        BelritoApplication.instance.preferences.edit().putString("pickup", new Gson().toJson(pickup)).apply();
    }

    /** The signed-in customer, or null; the access token is kept in the preferences at login. */
    public static ca.o_2.l1_2 customer(Object realm) {
        android.content.SharedPreferences p = BelritoApplication.instance.preferences;
        String token = p.getString("customer_access_token", null);
        // Only the token decides whether a customer is returned; its id and email may still be
        // null.
        return token == null ? null : new ca.o_2.l1_2(p.getString("customer_id", null), p.getString("customer_email", null), token);
    }

    public static ShopInfo shop(Object realm) {
        // Same result as getShopInfo.
        return getShopInfo(realm);
    }

    public static ShopInfo getShopInfo(Object realm) {
        // A new ShopInfo on every call, carrying the shop_domain setting as read at that moment.
        return new ShopInfo(BelritoApplication.instance.setting("shop_domain"));
    }

    public static class ShopInfo {
        private final String domain;

        public ShopInfo(String domain) {
            this.domain = domain;
        }

        public String getDomain() {
            return domain;
        }

        public String domain() {
            return domain;
        }

        public String storefrontToken() {
            // Read from the settings on each call, not kept in the object.
            return BelritoApplication.instance.setting("storefront_token");
        }
    }

    /**
     * Concurrent map, so caching and lookups from different threads need no extra locking; it
     * lasts for the whole process.
     */
    private static final Map<String, CollectionInfo> COLLECTIONS = new ConcurrentHashMap<>();
    public static final ReadOnlyProperty<BelritoApplication, String> PAYMENT_OPTIONS = new SettingProperty("payment_options");

    /** The shop's checkout settings; payment options come from the setting "payment_options", comma-separated. */
    public static ShopConfig getShopConfig(Object realm) {
        String options = PAYMENT_OPTIONS.getValue(BelritoApplication.instance);
        List<String> list = new ArrayList<>();
        // The text "card, cash,,invoice" gives card, cash and invoice, because each piece is
        // trimmed and blank pieces are dropped.
        for (String option : options.split(",")) if (!option.trim().isEmpty()) list.add(option.trim());
        return new ShopConfig(list);
    }

    /** Keeps fetched collections by id, for screens that show one by its id. */
    public static void cacheCollections(List<CollectionInfo> collections) {
        // A later collection with the same id replaces the earlier one; a null id makes the put
        // throw, since ConcurrentHashMap takes no null keys.
        for (CollectionInfo collection : collections) COLLECTIONS.put(collection.getId(), collection);
    }

    public static CollectionInfo getCollection(String id) {
        // null for an id that was never cached.
        return COLLECTIONS.get(id);
    }

    public static class ShopConfig {
        private final List<String> paymentOptions;

        public ShopConfig(List<String> paymentOptions) {
            this.paymentOptions = paymentOptions;
        }

        public List<String> getPaymentOptions() {
            return paymentOptions;
        }
    }

    /** A collection as the collection screens load it. */
    public static class CollectionInfo {
        private final String id;
        private final String name;

        public CollectionInfo(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /** A category the storefront has answered (kept in the app's node cache), or null. */
    public static CategoryRecord findCategory(Object realm, String key) {
        // Checks only that the node cache holds the key; the record carries just the key, not the
        // node's data.
        return BelritoApplication.instance.nodes.get(key) != null ? new CategoryRecord(key) : null;
    }
}

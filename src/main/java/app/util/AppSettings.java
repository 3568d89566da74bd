/*
 * Static helpers over the application singleton. They build request directives from the current
 * localization, parse ids out of global id strings and keep the chosen pickup location in the
 * shared preferences. They also wrap HTML and start product screens with their extras. Every
 * stateful helper reaches through BelritoApplication.instance, so these helpers need its onCreate
 * to have run first.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.activity.ProductListActivity;

import app.model.LocationData;

/** App-wide settings and navigation helpers; common.AppSettings and utils.AppSettings are the same class. */
public class AppSettings {
    /**
     * Preference key shared by the get, set and clear methods below.
     */
    private static final String PICKUP_LOCATION = "pickup_location_id";

    /** The storefront directives of every request: @inContext with the localization's country, once known. */
    public static java.util.List<support.QueryField> directives() {
        graph.RequestFactory.Localization localization = BelritoApplication.instance.localization();
        // With country code CA the single directive is inContext with text country: CA; with no
        // localization yet the list is empty and immutable.
        return localization == null ? java.util.Collections.emptyList()
                : java.util.Collections.singletonList(new support.QueryField("inContext", "country: " + localization.countryCode));
    }

    /**
     * Same list as directives(), under another name.
     */
    public static java.util.List<support.QueryField> getQueryContext() {
        return directives();
    }

    /** The REST token of a checkout: gid://shopify/Checkout/<token>?key=... gives <token>. */
    public static String checkoutToken(support.ObjectId checkoutId) {
        String id = checkoutId.value;
        int end = id.indexOf('?');
        // For .../Checkout/abc123?key=xyz the last slash comes before abc123 and end is the index
        // of ?, giving abc123. Without a ?, the token runs to the end.
        return id.substring(id.lastIndexOf('/') + 1, end < 0 ? id.length() : end);
    }

    /** The numeric tail of a global id (".../Customer/123" gives 123). */
    public static long getNumericId(fa.e_2 id) {
        String text = id.toString();
        int end = text.indexOf('?');
        text = end < 0 ? text : text.substring(0, end);
        // parseLong throws NumberFormatException when the tail is not a number; text without / is
        // parsed whole, because lastIndexOf gives -1.
        return Long.parseLong(text.substring(text.lastIndexOf('/') + 1));
    }

    public static String getSelectedPickupLocationId() {
        // null when no location was chosen, or after clearSelectedPickupLocation().
        return BelritoApplication.instance.preferences.getString(PICKUP_LOCATION, null);
    }

    public static void setSelectedPickupLocation(LocationData location) {
        // apply() writes to disk in the background, but reads through the same SharedPreferences
        // see the new value at once.
        BelritoApplication.instance.preferences.edit().putString(PICKUP_LOCATION, location.getLocationId()).apply();
    }

    public static void clearSelectedPickupLocation() {
        BelritoApplication.instance.preferences.edit().remove(PICKUP_LOCATION).apply();
    }

    /** Wraps an HTML fragment into a page sized for the device. */
    public static String buildHtmlContent(Context context, String body) {
        // body is inserted as is, without escaping, so it must already be HTML markup.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>" + body + "</body></html>";
    }

    /** Opens the product list laid out as type, titled title, listing entities of kind. */
    public static void openProductList(Context context, String type, String collectionId, String title, String categoryId, String sortType, String kind) {
        // Each argument becomes a String extra under its own parameter name; null arguments are
        // stored as null extras.
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("collectionId", collectionId);
        intent.putExtra("title", title);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("sortType", sortType);
        intent.putExtra("kind", kind);
        context.startActivity(intent);
    }

    /** The tab bar's basket tab opens the basket. */
    public static void handleTabbarClick(Context context) {
        context.startActivity(new Intent(context, CommonBasketActivity.class));
    }

    /** The product-detail layout the shop uses. */
    public static String getProductDetailType() {
        return "TYPE1";
    }

    /** The screen showing one product (detail) or a list of them laid out as type. */
    public static Class<?> getActivityClass(String type, Boolean detail) {
        // detail is unboxed, so a null value throws NullPointerException.
        return detail ? CustomizeProductDetailActivity.class : ProductListActivity.class;
    }

    /** The storefront id a category is stored under. */
    public static String categoryKey(String categoryId) {
        // For 42 the result ends in /Collection/42; the id is not checked to be numeric.
        return "gid://shopify/Collection/" + categoryId;
    }
}

/*
 * Drives the basket, checkout, shipping, address, product, search, filter, profile and review
 * screens end to end against a local storefront server that is started fresh for each test and
 * reached through system properties. The await helper idles the main looper between polls, so
 * posted UI work and network answers both land, and results are handed between screens in
 * Android's order. Some tests register the test object on EventBus to collect shipping and profile
 * events. Shared helpers sign in through the real profile and sign-up screens and open the
 * checkout's shipping form, which several tests reuse.
 */
package com.belrito.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.*;
import com.belrito.base.activity.chat.ChatScreen;
import com.belrito.base.adapter.LocalPickUpAdapter;
import com.belrito.base.fragment.CollectionPageFragment;
import com.belrito.base.fragment.CommonProfileFragment;
import com.belrito.base.fragment.CommonReviewFragment;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.theme3.activity.Theme3MainTabbarActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.tracker.Tracker;
import app.analytics.DispatchRunnable;
import app.analytics.ShippingResultDispatcher;
import app.belrito.callback.ShippingPickupTask;
import app.checkout.CheckoutRequests;
import app.login.CountriesTask;
import app.event.ProfileChangedEvent;
import app.event.ShippingEvent;
import app.resource.R;
import app.util.AppSettings;
import app.util.ShopUtils;
import storefront.StorefrontServer;

/** The basket, collection, profile, checkout, shipping, address, product, filter and small screens against the storefront stand-in. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StorefrontScreensTest {
    /**
     * A new server per test gives each test untouched shop data and an empty operations list.
     */
    private StorefrontServer server;
    /**
     * Filled only while a test has this object registered with EventBus, by the two subscriber
     * methods below.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = StorefrontServer.start();
        System.setProperty("belrito.shop_domain", server.domain());
        System.setProperty("belrito.search_url", "https://" + server.domain() + "/search");
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("belrito.shop_domain");
        System.clearProperty("belrito.search_url");
        System.clearProperty("belrito.payment_options");
        System.clearProperty("belrito.collection_ids");
        System.clearProperty("belrito.collection_type");
        System.clearProperty("belrito.chat_url");
    }

    @Subscribe
    public void on(ShippingEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(ProfileChangedEvent event) {
        events.add(event);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 400 times at 25 ms, about ten seconds, idling the main looper each round so
        // answers posted back to it are handled. The final assert fails with "timed out" if the
        // condition never held.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static String dialogText() {
        // The latest dialog is either a platform AlertDialog with the standard message view or one
        // using the app's own layout; the message is read from whichever view is present.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && ((AlertDialog) dialog).findViewById(android.R.id.message) != null
                ? String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText())
                : String.valueOf(((TextView) dialog.findViewById(R.id.dialog_message)).getText());
    }

    static String titles(android.app.Activity activity) {
        // Every row of the product list is read as a TextView, giving a string such as [Linen
        // shirt, Basic tee] for comparison.
        ViewGroup rows = activity.findViewById(R.id.product_list);
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) titles.add(((TextView) rows.getChildAt(i)).getText());
        return titles.toString();
    }

    private CommonShippingFragment openCheckout() throws InterruptedException {
        // A checkout is created only when none exists, so tests reuse the current one. The screen
        // is built only after the checkout arrives.
        if (BelritoApplication.instance.checkout == null) BelritoApplication.instance.createCheckout();
        await(() -> BelritoApplication.instance.checkout != null);
        CommonCheckoutActivity activity = Robolectric.buildActivity(CommonCheckoutActivity.class).setup().get();
        CommonShippingFragment fragment = (CommonShippingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Waiting for the countries keeps the later spinner and form checks from racing the
        // countries request.
        await(() -> !fragment.countriesLoading);
        return fragment;
    }

    /** Signs in as a user does: the profile's Sign in, the sign-up screen, then the launcher's login. */
    private void signIn() throws InterruptedException {
        ActivityController<Theme3MainTabbarActivity> main = Robolectric.buildActivity(Theme3MainTabbarActivity.class).setup();
        // The profile tab's button asks for sign-up, and the signUp helper answers that request
        // with the password the server accepts.
        profile(main.get()).signInButton.performClick();
        signUp(main, "profile", "secret-7");
        await(() -> BelritoApplication.instance.currentUser != null);
        // The launcher is paused and stopped so the activities opened next are in the foreground.
        main.pause().stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void webStepsAndCountries() throws Exception {
        // Registered only until the failure part, so the events list holds this test's shipping
        // events alone.
        EventBus.getDefault().register(this);
        CommonShippingFragment fragment = openCheckout();
        // on a phone the form scrolls to its last button, and the web checkout keeps a share of the screen
        View choose = fragment.getView().findViewById(R.id.choose_address_button);
        Rect shown = new Rect(0, 0, choose.getWidth(), choose.getHeight());
        // Asking to show the button's full rectangle scrolls the form. The visible rect then has
        // the button's full height, which proves the 360 by 640 dp screen reaches it.
        choose.requestRectangleOnScreen(shown, true);
        assertTrue(choose.getGlobalVisibleRect(shown) && shown.height() == choose.getHeight());
        // The web checkout's container must keep more than 160 px of height on this screen.
        assertTrue(((View) fragment.checkoutWebView.getParent()).getHeight() > 160);
        ShadowWebView web = shadowOf(fragment.checkoutWebView);
        String url = (String) BelritoApplication.instance.checkout.get("webUrl");
        assertEquals(url, web.getLastLoadedUrl());
        // The countries reach the app and the form
        assertEquals("US,CA", BelritoApplication.instance.shipsToCountries);
        assertEquals("CA", fragment.countrySpinner.getItemAtPosition(1));
        // the overlay covers only the web checkout
        assertSame(fragment.checkoutWebView.getParent(), ((CommonCheckoutActivity) fragment.getActivity()).loadingView.getParent());

        // At the contact step the page is told by script to click the pickup option. A null answer
        // then leads to a second script that asks whether the option is checked.
        web.getWebViewClient().onPageFinished(fragment.checkoutWebView, url + "&step=contact_information");
        assertEquals("document.querySelector(\"#checkout_id_delivery-pickup\").click()", web.getLastEvaluatedJavascript());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.getLastEvaluatedJavascript().endsWith(".checked"));
        // A false answer means pickup is not selected, so the pickup list stays hidden and no
        // shipping event is posted.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, fragment.pickupRecyclerView.getVisibility());
        assertTrue(events.isEmpty());

        // Reaching the shipping-method step hides the loading overlay and posts one ShippingEvent
        // for the shipping step.
        web.getWebViewClient().onPageFinished(fragment.checkoutWebView, url + "&step=shipping_method");
        assertEquals(View.GONE, ((CommonCheckoutActivity) fragment.getActivity()).loadingView.getVisibility());
        assertEquals("shipping", ((ShippingEvent) events.get(0)).step);
        EventBus.getDefault().unregister(this);

        // Failure: the storefront is gone, the warning dialog shows the error
        server.stop();
        // With the server gone, the new checkout screen's request fails, and the warning dialog's
        // message includes the exception text.
        Robolectric.buildActivity(CommonCheckoutActivity.class).setup();
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(dialogText().contains("Exception"));
    }

    @Test
    public void emailIsSentOnceTypingIsDone() throws Exception {
        CommonShippingFragment fragment = openCheckout();
        // Two texts are set in a row before the done action, so only the final one may be sent.
        for (String typed : new String[] {"dana.smith@example.co", "dana.smith@example.com"}) fragment.emailEditText.setText(typed);
        fragment.emailEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        fragment.getView().findViewById(R.id.city).requestFocus();
        // Both the done action and the focus moving away happen, yet exactly one email update
        // reaches the server and the web page reloads once.
        await(() -> fragment.emailSaved);
        assertEquals(1, server.operations.stream().filter(o -> o.contains("checkoutEmailUpdateV2")).count());
        assertEquals(1, shadowOf(fragment.checkoutWebView).getReloadInvocations());
        // the stored email reaches a new checkout as its screen opens
        String first = BelritoApplication.instance.checkout.getId().value;
        // Waiting for a changed id makes sure the new checkout has replaced the old one before its
        // screen opens.
        BelritoApplication.instance.createCheckout();
        await(() -> !BelritoApplication.instance.checkout.getId().value.equals(first));
        CommonShippingFragment next = openCheckout();
        await(() -> next.emailSaved);
        for (String id : new String[] {first, BelritoApplication.instance.checkout.getId().value}) {
            assertEquals("dana.smith@example.com", server.shop.nodes.get(id).get("email"));
        }
        // unknown checkout: the storefront's message shows
        graph.RequestFactory.ReviewModel checkout = BelritoApplication.instance.checkout;
        // A checkout id the server does not know makes the email update fail, and the server's
        // message is shown in the dialog.
        JsonObject gone = JsonParser.parseString("{\"id\":\"gid://shopify/Checkout/gone?key=x\"}").getAsJsonObject();
        BelritoApplication.instance.checkout = new app.storefront.RequestFactory.ReviewModel(gone);
        next.emailEditText.requestFocus();
        next.emailEditText.setText("bob@example.com");
        next.getView().findViewById(R.id.city).requestFocus();
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Checkout does not exist", dialogText());
        // the failed email is sent again: the dialog's OK returns to the field, leaving it sends
        BelritoApplication.instance.checkout = checkout;
        // With the real checkout back, tapping OK and leaving the field again sends the last typed
        // email to it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button).performClick();
        next.getView().findViewById(R.id.city).requestFocus();
        await(() -> "bob@example.com".equals(server.shop.nodes.get(checkout.getId().value).get("email")));
    }

    @Test
    public void pickup() throws Exception {
        CommonShippingFragment fragment = openCheckout();
        LocalPickUpAdapter adapter = (LocalPickUpAdapter) fragment.pickupRecyclerView.getAdapter();
        // Each case pairs a stored pickup id with the expected selection. No id picks the first
        // location, a known id is kept, and an id not in the list falls back to the first.
        String[][] cases = {{null, "pickup-main"}, {"pickup-mall", "pickup-mall"}, {"closed", "pickup-main"}};
        for (String[] c : cases) {
            // The list is reset each round, so waiting for two locations waits for this round's
            // load.
            adapter.locations = new ArrayList<>();
            if (c[0] == null) AppSettings.clearSelectedPickupLocation();
            else BelritoApplication.instance.preferences.edit().putString("pickup_location_id", c[0]).apply();
            // "true" is handed in as the page's answer that pickup is checked, which starts
            // loading the locations.
            fragment.handleResult("true");
            await(() -> adapter.locations.size() == 2);
            assertEquals(c[1], AppSettings.getSelectedPickupLocationId());
        }
        // a tap saves the pickup and reports it
        fragment.pickupRecyclerView.measure(0, 0);
        // The measure and layout calls make the RecyclerView create its rows, which the click on
        // the second row needs.
        fragment.pickupRecyclerView.layout(0, 0, 500, 500);
        fragment.pickupRecyclerView.getChildAt(1).performClick();
        assertEquals("pickup-mall", fragment.pickup.locationId);
        assertTrue(BelritoApplication.instance.preferences.getString("pickup", "").contains("Pickup at the mall"));
        // failure (unknown checkout token): list and selection stay
        JsonObject gone = JsonParser.parseString("{\"id\":\"gid://shopify/Checkout/gone?key=x\"}").getAsJsonObject();
        BelritoApplication.instance.checkout = new app.storefront.RequestFactory.ReviewModel(gone);
        List<?> shown = adapter.locations;
        fragment.handleResult("true");
        // A fixed sleep is used because nothing visible changes on failure; finding the same list
        // instance proves nothing was replaced.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(shown, adapter.locations);
        assertEquals("pickup-mall", AppSettings.getSelectedPickupLocationId());
        // a shop without pickup points: list and selection stay too
        new ShippingPickupTask(fragment, true, new Object[]{new ArrayList<>()}, 0).run();
        assertSame(shown, adapter.locations);
        assertEquals("pickup-mall", AppSettings.getSelectedPickupLocationId());
    }

    /**
     * Fills the street, city and phone, picks the second country, CA, and saves. No zip is filled,
     * which later makes this address unselectable in the chooser.
     */
    private static void saveForm(CommonShippingFragment fragment, String address1, String phone) {
        View form = fragment.getView();
        ((TextView) form.findViewById(R.id.address1)).setText(address1);
        ((TextView) form.findViewById(R.id.city)).setText("Toronto");
        ((TextView) form.findViewById(R.id.phone)).setText(phone);
        fragment.countrySpinner.setSelection(1);
        form.findViewById(R.id.save_address_button).performClick();
    }

    /** Taps Choose address and shows the chooser once it lists its rows. */
    private static CommonChooseAdressActivity chooser(CommonShippingFragment shipping, int rows) throws InterruptedException {
        shipping.getView().findViewById(R.id.choose_address_button).performClick();
        // The chooser intent is taken from the start-for-result request so that result() can hand
        // back that same request.
        Intent started = shadowOf(shipping.getActivity()).getNextStartedActivityForResult().intent;
        CommonChooseAdressActivity chooser = Robolectric.buildActivity(CommonChooseAdressActivity.class, started).setup().get();
        await(() -> ((ViewGroup) chooser.findViewById(R.id.address_list)).getChildCount() == rows);
        return chooser;
    }

    /** Hands the finished chooser's result to the shipping screen, as Android does. */
    private static void result(CommonShippingFragment shipping, CommonChooseAdressActivity chooser) {
        // receiveResult matches the result to the request through the original intent, then runs
        // the shipping screen's result handling.
        shadowOf(shipping.getActivity()).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    @Test
    public void addressFormAddressChooserAndAssociation() throws Exception {
        signIn();
        CommonShippingFragment fragment = openCheckout();
        // Waits until the checkout reports its association state before any save.
        await(() -> BelritoApplication.instance.checkout.isConnected() != null);
        // the form adds the address to the customer's account, then updates it; each save leaves the screen
        saveForm(fragment, "2 Oak Rd", "x");
        // An invalid phone gets the server's error in a dialog and leaves the screen open; the
        // empty phone in the next save succeeds and finishes it.
        await(() -> "Phone is invalid".equals(dialogText()));
        saveForm(fragment, "2 Oak Rd", "");
        await(fragment.getActivity()::isFinishing);
        // the next opening's form shows the saved address, which Save updates
        CommonShippingFragment second = openCheckout();
        await(() -> "CA".equals(second.countrySpinner.getSelectedItem()));
        TextView typed = second.getView().findViewById(R.id.address1);
        assertEquals("2 Oak Rd", typed.getText().toString());
        // countries that arrive after the user typed set only the country
        typed.setText("4 Oak Rd");
        // The countries task runs directly with the same list after the street was retyped; only
        // the country selection may change.
        new CountriesTask(second, "US,CA", 0).run();
        assertEquals("4 Oak Rd", typed.getText().toString());
        assertEquals("CA", second.countrySpinner.getSelectedItem());
        saveForm(second, "3 Oak Rd", "");
        await(second.getActivity()::isFinishing);

        CommonShippingFragment shipping = openCheckout();
        String url = shadowOf(shipping.checkoutWebView).getLastLoadedUrl();
        TextView address1 = shipping.getView().findViewById(R.id.address1);
        address1.setText("6 Oak Rd");
        // Back from the chooser keeps what the user typed
        CommonChooseAdressActivity chooser = chooser(shipping, 2);
        chooser.onBackPressed();
        result(shipping, chooser);
        assertEquals("6 Oak Rd", address1.getText().toString());
        chooser = chooser(shipping, 2);
        ViewGroup rows = chooser.findViewById(R.id.address_list);
        TextView saved = rows.getChildAt(1).findViewById(R.id.address_text);
        // Row 1 is the address saved above, shown as street, city and country code; row 0 is the
        // address the shop already held.
        assertEquals("3 Oak Rd, Toronto, CA", saved.getText().toString());
        // without a zip the address can't be chosen; Delete removes it from the account, and Save no longer updates it
        saved.performClick();
        // Tapping the saved address shows the missing-fields dialog instead of choosing it,
        // because it has no zip.
        assertEquals("Please fill in all required address fields", dialogText());
        // Deleting waits for the list to shrink to one row, then the application's shipping
        // address must be null; after the result, the form holds none either.
        rows.getChildAt(1).findViewById(R.id.delete_button).performClick();
        await(() -> rows.getChildCount() == 1);
        assertNull(BelritoApplication.instance.shippingAddress);
        chooser.onBackPressed();
        result(shipping, chooser);
        assertNull(shipping.shippingAddress);
        // the shop keeps a country as its name
        server.shop.nodes.values().stream().filter(n -> "1 Main St".equals(n.get("address1"))).forEach(n -> n.put("country", "Canada"));
        // Only the address with the full country name is left, and the form below must still
        // select CA for it.
        chooser = chooser(shipping, 1);
        ((ViewGroup) chooser.findViewById(R.id.address_list)).getChildAt(0).findViewById(R.id.address_text).performClick();
        await(chooser::isFinishing);
        // the web checkout had moved on; the result brings back the updated checkout's page
        shipping.checkoutWebView.loadUrl("about:blank");
        // The web view was sent to a blank page first, so loading the original checkout URL again
        // proves the result reloaded the updated checkout.
        result(shipping, chooser);
        assertEquals(url, shadowOf(shipping.checkoutWebView).getLastLoadedUrl());
        // the chosen address is the one the form shows and Save updates
        assertEquals("1 Main St", address1.getText().toString());
        assertEquals("CA", shipping.countrySpinner.getSelectedItem());
        // the updated checkout is still associated: the next opening doesn't associate it again
        assertNull(((CommonCheckoutActivity) openCheckout().getActivity()).associateDialog);
        // a save's answer that comes after the screen is gone is dropped
        ActivityController<CommonCheckoutActivity> gone = Robolectric.buildActivity(CommonCheckoutActivity.class).setup();
        CommonShippingFragment left = (CommonShippingFragment) gone.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        gone.pause().stop().destroy();
        new ShippingResultDispatcher(left, left.checkoutInfo).onComplete(true, new Object[0]);
    }

    @Test
    public void productAndRequestDialogs() throws Exception {
        // Product 1 is opened with variant 1001 preselected.
        Intent intent = new Intent().putExtra("shopifyProductId", "gid://shopify/Product/1").putExtra("shopifyVariantId", "gid://shopify/ProductVariant/1001");
        CustomizeProductDetailActivity product = Robolectric.buildActivity(CustomizeProductDetailActivity.class, intent).setup().get();
        await(() -> !product.loadingDialog.isShowing());
        assertEquals("Linen shirt", ((TextView) product.findViewById(R.id.title_view)).getText().toString());
        RadioGroup variants = product.findViewById(R.id.variants);
        // The preselected variant's radio text shows size, price and currency.
        assertEquals("M 25.00 USD", ((RadioButton) product.findViewById(variants.getCheckedRadioButtonId())).getText().toString());
        // The third variant is picked before adding, so the basket's only line names size L.
        variants.getChildAt(2).performClick();
        product.findViewById(R.id.add_button).performClick();
        // The reviews fragment on the detail screen is given the same product id.
        assertEquals("gid://shopify/Product/1", ((CommonReviewFragment) product.getSupportFragmentManager().findFragmentById(R.id.reviews)).productId);
        CommonBasketActivity basket = Robolectric.buildActivity(CommonBasketActivity.class).setup().get();
        await(() -> List.of("1 x Linen shirt - L").equals(basket.lines));
        // ErrorDialogDispatcher: a signed-in customer's checkout is associated behind a dialog
        signIn();
        BelritoApplication.instance.createCheckout();
        await(() -> BelritoApplication.instance.checkout != null);
        CommonCheckoutActivity checkout = Robolectric.buildActivity(CommonCheckoutActivity.class).setup().get();
        // The association dialog must close by itself once the signed-in customer's checkout is
        // associated.
        await(() -> !checkout.associateDialog.isShowing());
        // a new checkout, not associated yet
        BelritoApplication.instance.createCheckout();
        // A null association state marks the newer checkout as not associated yet.
        await(() -> BelritoApplication.instance.checkout.isConnected() == null);
        // failures: the product dialog stays with the error and can be cancelled; the checkout shows an error dialog
        server.stop();
        CustomizeProductDetailActivity failed = Robolectric.buildActivity(CustomizeProductDetailActivity.class, intent).setup().get();
        // On failure the loading dialog stays up but becomes cancelable, so the user can leave it.
        await(() -> shadowOf(failed.loadingDialog).isCancelable());
        assertTrue(failed.loadingDialog.isShowing());
        CommonCheckoutActivity failedCheckout = Robolectric.buildActivity(CommonCheckoutActivity.class).setup().get();
        // The checkout's error dialog must be a different, later dialog than the closed
        // association dialog.
        await(() -> !failedCheckout.associateDialog.isShowing() && ShadowDialog.getLatestDialog() != failedCheckout.associateDialog);
        assertTrue(dialogText().contains("Exception"));
    }

    @Test
    public void unknownProductOrVariantEndsInTheErrorDialog() throws Exception {
        // A null variant goes with unknown product 9, and a known product goes with unknown
        // variant 2000; both end in the generic error with the loading dialog left cancelable.
        for (String variant : new String[] {null, "gid://shopify/ProductVariant/2000"}) {
            Intent intent = new Intent().putExtra("shopifyProductId", variant == null ? "gid://shopify/Product/9" : "gid://shopify/Product/1").putExtra("shopifyVariantId", variant);
            CustomizeProductDetailActivity product = Robolectric.buildActivity(CustomizeProductDetailActivity.class, intent).setup().get();
            await(() -> shadowOf(product.loadingDialog).isCancelable());
            assertTrue(product.loadingDialog.isShowing());
            assertEquals("An error has occurred", dialogText());
        }
    }

    @Test
    public void checkoutTapReadsTheLocalizationAgainAndAFailedCartRequestShowsTheError() throws Exception {
        // The report count is taken first, so only reports made after the server stops are
        // awaited.
        List<?> reports = errors.ErrorReporter.client().reports;
        int reported = reports.size();
        server.stop();
        CommonBasketActivity basket = Robolectric.buildActivity(CommonBasketActivity.class).setup().get();
        // The basket's cart request fails while the server is down, and that failure must add an
        // error report.
        await(() -> reports.size() > reported);
        // The restarted server's domain is set again through the property so the app reaches it.
        server = StorefrontServer.start();
        System.setProperty("belrito.shop_domain", server.domain());
        View checkout = basket.findViewById(R.id.checkout_button);
        checkout.performClick();
        // The checkout tap reads the localization again, which succeeds now that the server is
        // back.
        await(() -> BelritoApplication.instance.localization() != null);
        server.stop();
        // With the server gone again, the same tap ends in the generic error dialog.
        checkout.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("An error has occurred", dialogText());
    }

    @Test
    public void filterTapListsTheCategorysFilteredProducts() throws Exception {
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, new Intent().putExtra("collectionId", "gid://shopify/Collection/5")).setup().get();
        // The search text is carried to the filter screen and matched regardless of case; an empty
        // text lists all of the collection's products.
        String[][] cases = {{"SHIRT", "[Linen shirt]"}, {"", "[Linen shirt, Basic tee]"}};
        for (String[] c : cases) {
            ((EditText) list.findViewById(R.id.search_field)).setText(c[0]);
            list.findViewById(R.id.filter_button).performClick();
            CommonFiltersActivity filters = Robolectric.buildActivity(CommonFiltersActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
            await(() -> titles(filters).equals(c[1]));
        }
    }

    @Test
    public void searchListsTheLastTermsProductsAfterCancellingTheFirst() throws Exception {
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        List<Request<?>> finished = new CopyOnWriteArrayList<>();
        // Volley also sends REQUEST_FINISHED for canceled requests, so both searches are counted
        // even though the first is dropped.
        list.searchQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) finished.add(request);
        });
        EditText field = list.findViewById(R.id.search_field);
        for (String term : new String[] {"shirt", "TEE"}) {
            field.setText(term);
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        await(() -> finished.size() == 2);
        assertEquals("[Basic tee]", titles(list));
        // The first term's request was canceled when the second search started, so only the second
        // term's results are listed.
        assertTrue(finished.stream().anyMatch(r -> r.isCanceled() && r.getUrl().endsWith("shirt")));
    }

    @Test
    public void smallTasks() throws Exception {
        Intent page = new Intent().setData(Uri.parse("https://" + server.domain() + "/pages/preview"));
        CommonPreviewWebViewActivity preview = Robolectric.buildActivity(CommonPreviewWebViewActivity.class, page).setup().get();
        WebView web = preview.findViewById(R.id.web_view);
        // Finishing the page hides the preview's progress view.
        shadowOf(web).getWebViewClient().onPageFinished(web, page.getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, preview.progressView.getVisibility());

        ChatScreen chat = Robolectric.buildActivity(ChatScreen.class, page).setup().get();
        // The chat's indicator is active while the page loads and is turned off once it finishes.
        assertTrue(chat.indicatorView.isActivated());
        web = chat.findViewById(R.id.web_view);
        shadowOf(web).getWebViewClient().onPageFinished(web, page.getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chat.indicatorView.isActivated());

        LiveConfigActivity config = Robolectric.buildActivity(LiveConfigActivity.class).setup().get();
        // The positive button records YES through the handler and closes the screen.
        config.prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("YES", config.handler.answer);
        assertTrue(config.isFinishing());
        // any other kind runs the runnable and swallows its Exception
        new DispatchRunnable((Runnable) () -> { throw new IllegalStateException(); }, 9).run();
    }

    @Test
    public void basketCheckoutTapAndRefresh() throws Exception {
        BelritoApplication app = BelritoApplication.instance;
        // Two of variant 1001 go into the cart before the basket opens, which then lists them with
        // size M.
        app.cartQuantities().put("gid://shopify/ProductVariant/1001", 2);
        CommonBasketActivity basket = Robolectric.buildActivity(CommonBasketActivity.class).setup().get();
        await(() -> app.localization() != null && List.of("2 x Linen shirt - M").equals(basket.lines));
        View checkout = basket.findViewById(R.id.checkout_button);

        // This tap comes while loading is visible and is ignored.
        basket.loadingLayout.setVisibility(View.VISIBLE);
        checkout.performClick();
        basket.loadingLayout.setVisibility(View.GONE);
        // With card as the only payment option, the tap shows a cancelable dialog fragment tagged
        // "sad" instead of creating a checkout.
        System.setProperty("belrito.payment_options", "card");
        checkout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((androidx.fragment.app.DialogFragment) basket.getSupportFragmentManager().findFragmentByTag("sad")).isCancelable());
        // Only the two operations the basket's opening sent are recorded, so neither of the
        // earlier taps reached the server.
        assertEquals(2, server.operations.size());

        System.clearProperty("belrito.payment_options");
        checkout.performClick();
        // With the default options, the tap shows loading, creates the checkout with the cart's
        // line, opens the checkout screen and then hides loading.
        assertEquals(View.VISIBLE, basket.loadingLayout.getVisibility());
        await(() -> shadowOf(basket).peekNextStartedActivity() != null);
        assertEquals(CommonCheckoutActivity.class.getName(), shadowOf(basket).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, basket.loadingLayout.getVisibility());
        assertTrue(server.operations.get(2).contains("lineItems:[{quantity:2,variantId:\"gid://shopify/ProductVariant/1001\"}]"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void seeAllAndCollectionsTabPagesOnScroll() throws Exception {
        // One more collection id than a page holds, all naming the same collection, gives exactly
        // two pages: a full one and one with a single row.
        System.setProperty("belrito.collection_ids", String.join(",", Collections.nCopies(CollectionPageFragment.PAGE_SIZE + 1, "gid://shopify/Collection/5")));
        CollectionPageFragment f = null;
        // Each collection layout type is checked the same way; f keeps the last type's fragment
        // for the checks after the loop.
        for (String type : new String[] {"2", "3", "4"}) {
            System.setProperty("belrito.collection_type", type);
            ActivityController<Theme3MainTabbarActivity> main = Robolectric.buildActivity(Theme3MainTabbarActivity.class).setup();
            main.get().findViewById(R.id.tab_collections).performClick();
            main.pause().stop();
            CommonCategoryActivity c = Robolectric.buildActivity(CommonCategoryActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
            CollectionPageFragment page = f = (CollectionPageFragment) c.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // The first page fills to PAGE_SIZE and the first-load placeholder is hidden.
            await(() -> page.recyclerView.getAdapter().getItemCount() == CollectionPageFragment.PAGE_SIZE);
            assertEquals(View.GONE, c.findViewById(R.id.first_load).getVisibility());
            // A phone shows a few rows of the page; a downward scroll to the end loads the short last page, then no page is asked for.
            int sent = server.operations.size();
            // The server's operation count is taken before this scroll, so the check at the end of
            // the round counts only the request for the last page.
            page.recyclerView.scrollBy(0, 5000);
            assertEquals(View.VISIBLE, page.progressLayout.getVisibility());
            await(() -> page.recyclerView.getAdapter().getItemCount() == CollectionPageFragment.PAGE_SIZE + 1);
            assertEquals(View.GONE, page.progressLayout.getVisibility());
            // Scrolling up and back to the end after the short page must not show progress or send
            // another request.
            page.recyclerView.scrollBy(0, -50);
            page.recyclerView.scrollBy(0, 5000);
            assertEquals(View.GONE, page.progressLayout.getVisibility());
            assertEquals(sent + 1, server.operations.size());
        }
        // A final copy of f for the lambda below, because f itself is reassigned in the loop.
        CollectionPageFragment type4 = f;
        // "See all" opens the products of the first collection of the settings
        f.getView().findViewById(R.id.collection_header).performClick();
        Intent list = shadowOf(f.getActivity()).getNextStartedActivity();
        // The header opens the product list for the first configured collection, with its type,
        // kind and title as extras.
        assertEquals("TYPE1 PRODUCT Summer sale", list.getStringExtra("type") + " " + list.getStringExtra("kind") + " " + list.getStringExtra("title"));
        // A re-created view starts again from the first page, without doubled rows
        androidx.fragment.app.FragmentManager fm = f.getActivity().getSupportFragmentManager();
        // Detaching and attaching rebuilds the view; the adapter must start again from the first
        // page, with no kept or doubled rows.
        fm.beginTransaction().detach(f).commitNow();
        fm.beginTransaction().attach(f).commitNow();
        await(() -> type4.recyclerView.getAdapter().getItemCount() == CollectionPageFragment.PAGE_SIZE);
        // The list shows the collection's products; a row opens the product's detail
        ProductListActivity products = Robolectric.buildActivity(ProductListActivity.class, list).setup().get();
        ViewGroup rows = products.findViewById(R.id.product_list);
        // The list opened from the header's intent shows the collection's two products.
        await(() -> rows.getChildCount() == 2);
        assertEquals("Basic tee", ((TextView) rows.getChildAt(1)).getText().toString());
        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(products).getNextStartedActivity();
        assertEquals(CustomizeProductDetailActivity.class.getName() + " gid://shopify/Product/1", detail.getComponent().getClassName() + " " + detail.getStringExtra("shopifyProductId"));
    }

    /** Opens the sign-up screen the shown screen asked for over it, signs in there and hands the result back as the shown screen returns. */
    private static void signUp(ActivityController<? extends Activity> shown, String from, String password) {
        // The intent the shown screen started for a result carries the origin under "from", which
        // must match the caller's expectation.
        Intent asked = shadowOf(shown.get()).getNextStartedActivityForResult().intent;
        assertEquals(from, asked.getStringExtra("from"));
        // The steps follow Android's order: the caller stops, the sign-up screen runs and pauses
        // once it finishes, and the caller restarts and gets the result before it resumes.
        shown.pause().stop();
        ActivityController<CommonSignUpActivity> c = Robolectric.buildActivity(CommonSignUpActivity.class, asked).setup();
        CommonSignUpActivity s = c.get();
        s.emailText.setText("ada@example.com");
        s.passwordText.setText(password);
        s.findViewById(R.id.sign_up_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        c.pause();
        shown.restart();
        shadowOf(shown.get()).receiveResult(asked, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        shown.resume();
    }

    static CommonProfileFragment profile(Theme3MainTabbarActivity main) {
        return (CommonProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void profileSignInListsOrdersWithChatAndShopPage() throws Exception {
        BelritoApplication app = BelritoApplication.instance;
        // A stored customer token that the server rejects makes the profile show the generic error
        // as its status.
        app.preferences.edit().putString("customer_access_token", "wrong").commit();
        ActivityController<Theme3MainTabbarActivity> launcher = Robolectric.buildActivity(Theme3MainTabbarActivity.class).setup();
        Theme3MainTabbarActivity main = launcher.get();
        CommonProfileFragment p = profile(main);
        await(() -> p.statusView.length() > 0);
        assertEquals(main.getString(R.string.ann_error_has_occured), p.statusView.getText().toString());

        p.signInButton.performClick();
        // A wrong password ends in the server's unidentified-customer dialog.
        signUp(launcher, "profile", "wrong");
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Unidentified customer", dialogText());
        // Registered only for the good sign-in, whose profile event ends the wait.
        EventBus.getDefault().register(this);
        p.signInButton.performClick();
        signUp(launcher, "profile", "secret-7");
        await(() -> !events.isEmpty());
        EventBus.getDefault().unregister(this);
        // The signed-in customer's id also becomes the tracker session's member id.
        assertEquals("gid://shopify/Customer/7 ada@example.com", app.currentUser.getId() + " " + app.currentUser.p());
        assertEquals("gid://shopify/Customer/7", Tracker.getInstance().session.memberId);
        // The orders view lists the order number, total and currency, and the sign-in button is
        // hidden.
        assertEquals("#1001  55.00 USD", profile(main).ordersView.getText().toString().trim());
        assertEquals(View.GONE, profile(main).signInButton.getVisibility());

        System.setProperty("belrito.chat_url", "https://" + server.domain() + "/pages/chat");
        // The chat button opens the chat screen at the address set just above; the shop page
        // button opens the shop's home page.
        profile(main).getView().findViewById(R.id.chat_button).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        profile(main).getView().findViewById(R.id.shop_page_button).performClick();
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatScreen.class.getName() + " https://" + server.domain() + "/pages/chat", chat.getComponent().getClassName() + " " + chat.getDataString());
        assertEquals(CommonPreviewWebViewActivity.class.getName() + " https://" + server.domain(), shop.getComponent().getClassName() + " " + shop.getDataString());
    }

    /** The reviews of product 1 on its detail screen, opened as the product list opens it. */
    static ActivityController<CustomizeProductDetailActivity> product() {
        // No variant extra is passed, as the product list opens it.
        return Robolectric.buildActivity(CustomizeProductDetailActivity.class, new Intent().putExtra("shopifyProductId", "gid://shopify/Product/1")).setup();
    }

    static CommonReviewFragment review(ActivityController<CustomizeProductDetailActivity> product) {
        return (CommonReviewFragment) product.get().getSupportFragmentManager().findFragmentById(R.id.reviews);
    }

    @Test
    public void reviewsNeedLoginAndSubmit() throws Exception {
        // The launcher is paused and stopped under the product screen; the product screen asks for the sign-in and gets it.
        ActivityController<Theme3MainTabbarActivity> main = Robolectric.buildActivity(Theme3MainTabbarActivity.class).setup();
        main.pause().stop();
        ActivityController<CustomizeProductDetailActivity> product = product();
        CommonReviewFragment r = review(product);
        ((EditText) r.getView().findViewById(R.id.review_input)).setText("Great");
        r.getView().findViewById(R.id.submit_button).performClick();
        signUp(product, "review", "secret-7");
        // The launcher was stopped underneath, and only the product screen asked for sign-in; the
        // launcher must have started nothing.
        assertNull(shadowOf(main.get()).getNextStartedActivityForResult());
        await(() -> BelritoApplication.instance.currentUser != null);
        // Signed in, with no shipping address: the review goes out under the customer's email
        r.getView().findViewById(R.id.submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no shipping address, the one review is shown under the signed-in customer's email.
        assertEquals(1, r.recyclerView.getAdapter().getItemCount());
        assertEquals(List.of("Great - (ada@example.com)"), r.holder.shown);
        // A reloaded fragment reads the stored review; unreadable reviews leave the fallback list.
        assertEquals(1, review(product()).recyclerView.getAdapter().getItemCount());
        // Reviews are stored under "reviews_" followed by the product id; an unparsable value
        // there leaves the fresh screen with no reviews.
        BelritoApplication.instance.preferences.edit().putString("reviews_gid://shopify/Product/1", "{").commit();
        assertEquals(0, review(product()).recyclerView.getAdapter().getItemCount());
    }
}

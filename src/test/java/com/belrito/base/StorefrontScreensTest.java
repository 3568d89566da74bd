package com.belrito.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.*;
import com.belrito.base.activity.chat.ChatScreen;
import com.belrito.base.adapter.LocalPickUpAdapter;
import com.belrito.base.fragment.CollectionPageFragment;
import com.belrito.base.fragment.CommonProfileFragment;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.fragment.filters.FilterCategoriesFragment;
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
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.tracker.Tracker;
import app.analytics.DispatchRunnable;
import app.checkout.CheckoutRequests;
import app.checkout.FilterRequests;
import app.event.ProfileChangedEvent;
import app.event.ShippingEvent;
import app.resource.R;
import app.util.AppSettings;
import app.util.ShopUtils;
import storefront.StorefrontServer;

/** J34, J39, J41-J51: the basket, collection, profile, checkout, shipping, address, product, filter and small screens against the storefront stand-in. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StorefrontScreensTest {
    private StorefrontServer server;
    private final List<Object> events = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = StorefrontServer.start();
        System.setProperty("belrito.shop_domain", server.domain());
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("belrito.shop_domain");
        System.clearProperty("belrito.payment_options");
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
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && ((AlertDialog) dialog).findViewById(android.R.id.message) != null
                ? String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText())
                : String.valueOf(((TextView) dialog.findViewById(R.id.dialog_message)).getText());
    }

    private CommonShippingFragment openCheckout() throws InterruptedException {
        if (BelritoApplication.instance.checkout == null) BelritoApplication.instance.createCheckout();
        await(() -> BelritoApplication.instance.checkout != null);
        CommonCheckoutActivity activity = Robolectric.buildActivity(CommonCheckoutActivity.class).setup().get();
        CommonShippingFragment fragment = (CommonShippingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        await(() -> !fragment.countriesLoading);
        return fragment;
    }

    private void signIn() throws InterruptedException {
        boolean[] done = new boolean[1];
        CheckoutRequests.loginCustomer("ada@example.com", "secret-7", (ok, a) -> CheckoutRequests.fetchCustomerOrders((String) a[0], (ok2, b) -> done[0] = true));
        await(() -> done[0]);
    }

    @Test
    public void j42_webSteps_j46_countries() throws Exception {
        EventBus.getDefault().register(this);
        CommonShippingFragment fragment = openCheckout();
        ShadowWebView web = shadowOf(fragment.checkoutWebView);
        String url = (String) BelritoApplication.instance.checkout.get("webUrl");
        assertEquals(url, web.getLastLoadedUrl());
        // J46: the countries reach the app and the form
        assertEquals("US,CA", BelritoApplication.instance.shipsToCountries);
        assertEquals("CA", fragment.countrySpinner.getItemAtPosition(1));
        // the overlay covers only the web checkout
        assertSame(fragment.checkoutWebView.getParent(), ((CommonCheckoutActivity) fragment.getActivity()).loadingView.getParent());

        web.getWebViewClient().onPageFinished(fragment.checkoutWebView, url + "&step=contact_information");
        assertEquals("document.querySelector(\"#checkout_id_delivery-pickup\").click()", web.getLastEvaluatedJavascript());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.getLastEvaluatedJavascript().endsWith(".checked"));
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, fragment.pickupRecyclerView.getVisibility());
        assertTrue(events.isEmpty());

        web.getWebViewClient().onPageFinished(fragment.checkoutWebView, url + "&step=shipping_method");
        assertEquals(View.GONE, ((CommonCheckoutActivity) fragment.getActivity()).loadingView.getVisibility());
        assertEquals("shipping", ((ShippingEvent) events.get(0)).step);
        EventBus.getDefault().unregister(this);

        // J46 failure: the storefront is gone, the warning dialog shows the error
        server.stop();
        Robolectric.buildActivity(CommonCheckoutActivity.class).setup();
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(dialogText().contains("Exception"));
    }

    @Test
    public void j43_emailIsSentOnceTypingIsDone() throws Exception {
        CommonShippingFragment fragment = openCheckout();
        for (String typed : new String[] {"dana.smith@example.co", "dana.smith@example.com"}) fragment.emailEditText.setText(typed);
        fragment.emailEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        fragment.getView().findViewById(R.id.city).requestFocus();
        await(() -> fragment.emailSaved);
        assertEquals(1, server.operations.stream().filter(o -> o.contains("checkoutEmailUpdateV2")).count());
        assertEquals(1, shadowOf(fragment.checkoutWebView).getReloadInvocations());
        // the stored email reaches a new checkout as its screen opens
        String first = BelritoApplication.instance.checkout.getId().value;
        BelritoApplication.instance.createCheckout();
        await(() -> !BelritoApplication.instance.checkout.getId().value.equals(first));
        CommonShippingFragment next = openCheckout();
        await(() -> next.emailSaved);
        for (String id : new String[] {first, BelritoApplication.instance.checkout.getId().value}) {
            assertEquals("dana.smith@example.com", server.shop.nodes.get(id).get("email"));
        }
        // unknown checkout: the storefront's message shows
        JsonObject gone = JsonParser.parseString("{\"id\":\"gid://shopify/Checkout/gone?key=x\"}").getAsJsonObject();
        BelritoApplication.instance.checkout = new app.storefront.RequestFactory.ReviewModel(gone);
        next.emailEditText.setText("bob@example.com");
        next.getView().findViewById(R.id.city).requestFocus();
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Checkout does not exist", dialogText());
    }

    @Test
    public void j44_pickup() throws Exception {
        CommonShippingFragment fragment = openCheckout();
        LocalPickUpAdapter adapter = (LocalPickUpAdapter) fragment.pickupRecyclerView.getAdapter();
        String[][] cases = {{null, "pickup-main"}, {"pickup-mall", "pickup-mall"}, {"closed", "pickup-main"}};
        for (String[] c : cases) {
            adapter.locations = new ArrayList<>();
            if (c[0] == null) AppSettings.clearSelectedPickupLocation();
            else BelritoApplication.instance.preferences.edit().putString("pickup_location_id", c[0]).apply();
            fragment.handleResult("true");
            await(() -> adapter.locations.size() == 2);
            assertEquals(c[1], AppSettings.getSelectedPickupLocationId());
        }
        // a tap saves the pickup and reports it
        fragment.pickupRecyclerView.measure(0, 0);
        fragment.pickupRecyclerView.layout(0, 0, 500, 500);
        fragment.pickupRecyclerView.getChildAt(1).performClick();
        assertEquals("pickup-mall", fragment.pickup.locationId);
        assertTrue(BelritoApplication.instance.preferences.getString("pickup", "").contains("Pickup at the mall"));
        // failure (unknown checkout token): list and selection stay
        JsonObject gone = JsonParser.parseString("{\"id\":\"gid://shopify/Checkout/gone?key=x\"}").getAsJsonObject();
        BelritoApplication.instance.checkout = new app.storefront.RequestFactory.ReviewModel(gone);
        List<?> shown = adapter.locations;
        fragment.handleResult("true");
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(shown, adapter.locations);
        assertEquals("pickup-mall", AppSettings.getSelectedPickupLocationId());
    }

    private static void saveForm(CommonShippingFragment fragment, String address1, String phone) {
        View form = fragment.getView();
        ((TextView) form.findViewById(R.id.address1)).setText(address1);
        ((TextView) form.findViewById(R.id.city)).setText("Toronto");
        ((TextView) form.findViewById(R.id.phone)).setText(phone);
        fragment.countrySpinner.setSelection(1);
        form.findViewById(R.id.save_address_button).performClick();
    }

    @Test
    public void j45_addressForm_j47_addressChooser_j7_association() throws Exception {
        signIn();
        CommonShippingFragment fragment = openCheckout();
        await(() -> BelritoApplication.instance.checkout.isConnected() != null);
        // the form adds the address to the customer's account, then updates it; each save leaves the screen
        saveForm(fragment, "2 Oak Rd", "x");
        await(() -> "Phone is invalid".equals(dialogText()));
        saveForm(fragment, "2 Oak Rd", "");
        await(fragment.getActivity()::isFinishing);
        CommonShippingFragment second = openCheckout();
        saveForm(second, "3 Oak Rd", "");
        await(second.getActivity()::isFinishing);

        CommonShippingFragment shipping = openCheckout();
        String url = shadowOf(shipping.checkoutWebView).getLastLoadedUrl();
        shipping.getView().findViewById(R.id.choose_address_button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(shipping.getActivity()).getNextStartedActivityForResult();
        CommonChooseAdressActivity chooser = Robolectric.buildActivity(CommonChooseAdressActivity.class, started.intent).setup().get();
        ViewGroup rows = chooser.findViewById(R.id.address_list);
        await(() -> rows.getChildCount() == 2);
        TextView saved = rows.getChildAt(1).findViewById(R.id.address_text);
        assertEquals("3 Oak Rd, Toronto, CA", saved.getText().toString());
        // without a zip the address can't be chosen; Delete removes it from the account
        saved.performClick();
        assertEquals("Please fill in all required address fields", dialogText());
        rows.getChildAt(1).findViewById(R.id.delete_button).performClick();
        await(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.address_text).performClick();
        await(chooser::isFinishing);
        // the web checkout had moved on; the result brings back the updated checkout's page
        shipping.checkoutWebView.loadUrl("about:blank");
        shadowOf(shipping.getActivity()).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals(url, shadowOf(shipping.checkoutWebView).getLastLoadedUrl());
        // the updated checkout is still associated: the next opening doesn't associate it again
        assertNull(((CommonCheckoutActivity) openCheckout().getActivity()).associateDialog);
    }

    @Test
    public void j48_product_j50_requestDialogs() throws Exception {
        Intent intent = new Intent().putExtra("shopifyProductId", "gid://shopify/Product/1").putExtra("shopifyVariantId", "gid://shopify/ProductVariant/1001");
        CustomizeProductDetailActivity product = Robolectric.buildActivity(CustomizeProductDetailActivity.class, intent).setup().get();
        await(() -> product.variantsLoaded && !product.loadingDialog.isShowing());
        // ErrorDialogDispatcher: a signed-in customer's checkout is associated behind a dialog
        signIn();
        BelritoApplication.instance.createCheckout();
        await(() -> BelritoApplication.instance.checkout != null);
        CommonCheckoutActivity checkout = Robolectric.buildActivity(CommonCheckoutActivity.class).setup().get();
        await(() -> !checkout.associateDialog.isShowing());
        // a new checkout, not associated yet
        BelritoApplication.instance.createCheckout();
        await(() -> BelritoApplication.instance.checkout.isConnected() == null);
        // failures: the product dialog stays with the error and can be cancelled; the checkout shows an error dialog
        server.stop();
        CustomizeProductDetailActivity failed = Robolectric.buildActivity(CustomizeProductDetailActivity.class, intent).setup().get();
        await(() -> shadowOf(failed.loadingDialog).isCancelable());
        assertTrue(failed.loadingDialog.isShowing());
        CommonCheckoutActivity failedCheckout = Robolectric.buildActivity(CommonCheckoutActivity.class).setup().get();
        await(() -> !failedCheckout.associateDialog.isShowing() && ShadowDialog.getLatestDialog() != failedCheckout.associateDialog);
        assertTrue(dialogText().contains("Exception"));
    }

    @Test
    public void j49_filterCategories() throws Exception {
        String[][] cases = {{"5", "gid://shopify/Collection/5"}, {"99", "99"}};
        for (String[] c : cases) {
            Intent intent = new Intent().putExtra("categoryId", c[0]).putExtra("filterQuery", "available").putExtra("sortType", "PRICE");
            CommonFiltersActivity activity = Robolectric.buildActivity(CommonFiltersActivity.class, intent).setup().get();
            FilterCategoriesFragment fragment = (FilterCategoriesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            await(() -> fragment.shownQuery != null);
            FilterRequests.Query q = fragment.shownQuery;
            assertEquals(c[1] + " available PRICE 0", q.categoryId + " " + q.filterQuery + " " + q.sortType + " " + q.page);
        }
        server.stop();
        CommonFiltersActivity activity = Robolectric.buildActivity(CommonFiltersActivity.class, new Intent().putExtra("categoryId", "5")).setup().get();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((FilterCategoriesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).shownQuery);
    }

    @Test
    public void j51_smallTasks() throws Exception {
        Intent page = new Intent().setData(Uri.parse("https://" + server.domain() + "/pages/preview"));
        CommonPreviewWebViewActivity preview = Robolectric.buildActivity(CommonPreviewWebViewActivity.class, page).setup().get();
        WebView web = preview.findViewById(R.id.web_view);
        shadowOf(web).getWebViewClient().onPageFinished(web, page.getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, preview.progressView.getVisibility());

        ChatScreen chat = Robolectric.buildActivity(ChatScreen.class, page).setup().get();
        assertTrue(chat.indicatorView.isActivated());
        web = chat.findViewById(R.id.web_view);
        shadowOf(web).getWebViewClient().onPageFinished(web, page.getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chat.indicatorView.isActivated());

        LiveConfigActivity config = Robolectric.buildActivity(LiveConfigActivity.class).setup().get();
        config.prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("YES", config.handler.answer);
        assertTrue(config.isFinishing());
        // any other kind runs the runnable and swallows its Exception
        new DispatchRunnable((Runnable) () -> { throw new IllegalStateException(); }, 9).run();
    }

    @Test
    public void j34_basketCheckoutTapAndRefresh() throws Exception {
        BelritoApplication app = BelritoApplication.instance;
        app.cartQuantities().put("gid://shopify/ProductVariant/1001", 2);
        CommonBasketActivity basket = Robolectric.buildActivity(CommonBasketActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("2 x gid://shopify/ProductVariant/1001"), basket.lines);
        await(() -> app.localization() != null);
        View checkout = basket.findViewById(R.id.checkout_button);

        basket.loadingLayout.setVisibility(View.VISIBLE);
        checkout.performClick();
        basket.loadingLayout.setVisibility(View.GONE);
        System.setProperty("belrito.payment_options", "card");
        checkout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((androidx.fragment.app.DialogFragment) basket.getSupportFragmentManager().findFragmentByTag("sad")).isCancelable());
        assertEquals(1, server.operations.size());

        System.clearProperty("belrito.payment_options");
        checkout.performClick();
        assertEquals(View.VISIBLE, basket.loadingLayout.getVisibility());
        await(() -> shadowOf(basket).peekNextStartedActivity() != null);
        assertEquals(CommonCheckoutActivity.class.getName(), shadowOf(basket).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, basket.loadingLayout.getVisibility());
        assertTrue(server.operations.get(1).contains("lineItems:[{quantity:2,variantId:\"gid://shopify/ProductVariant/1001\"}]"));
    }

    @Test
    public void j39_collectionPagesLoadOnScrollUntilAShortPage() throws Exception {
        ArrayList<String> ids = new ArrayList<>(Collections.nCopies(CollectionPageFragment.PAGE_SIZE + 1, "gid://shopify/Collection/5"));
        CollectionPageFragment f = null;
        for (int type : new int[] {2, 4, 3}) {
            Intent intent = new Intent(BelritoApplication.instance, CommonCategoryActivity.class).putExtra("type", type).putStringArrayListExtra("collectionIds", ids);
            CommonCategoryActivity c = Robolectric.buildActivity(CommonCategoryActivity.class, intent).setup().get();
            CollectionPageFragment page = f = (CollectionPageFragment) c.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            await(() -> page.recyclerView.getAdapter().getItemCount() == CollectionPageFragment.PAGE_SIZE);
            assertEquals(View.GONE, c.findViewById(R.id.first_load).getVisibility());
            assertEquals("Summer sale", ShopUtils.getCollection("gid://shopify/Collection/5").getName());
        }
        // Type 3: a downward scroll at the end loads the short last page, after which no page is asked for.
        f.recyclerView.getLayoutParams().height = 40;
        f.recyclerView.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        int sent = server.operations.size();
        f.recyclerView.scrollBy(0, -50);
        assertEquals(View.GONE, f.progressLayout.getVisibility());
        f.recyclerView.scrollBy(0, 5000);
        assertEquals(View.VISIBLE, f.progressLayout.getVisibility());
        CollectionPageFragment type3 = f;
        await(() -> type3.recyclerView.getAdapter().getItemCount() == CollectionPageFragment.PAGE_SIZE + 1);
        assertEquals(View.GONE, f.progressLayout.getVisibility());
        assertEquals(1, f.page);
        f.recyclerView.scrollBy(0, -50);
        f.recyclerView.scrollBy(0, 5000);
        assertEquals(View.GONE, f.progressLayout.getVisibility());
        assertEquals(sent + 1, server.operations.size());
    }

    @Test
    public void j41_profileLoadsTheCustomerAndAnnouncesIt() throws Exception {
        BelritoApplication app = BelritoApplication.instance;
        app.preferences.edit().putString("customer_access_token", "wrong").commit();
        Theme3MainTabbarActivity main = Robolectric.buildActivity(Theme3MainTabbarActivity.class).setup().get();
        CommonProfileFragment p = (CommonProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        await(() -> p.statusView.length() > 0);
        assertEquals(main.getString(R.string.ann_error_has_occured), p.statusView.getText().toString());

        EventBus.getDefault().register(this);
        CheckoutRequests.loginCustomer("ada@example.com", "secret-7", (ok, args) -> { });
        await(() -> !"wrong".equals(app.preferences.getString("customer_access_token", "wrong")));
        main = Robolectric.buildActivity(Theme3MainTabbarActivity.class).setup().get();
        await(() -> !events.isEmpty());
        EventBus.getDefault().unregister(this);
        assertEquals("gid://shopify/Customer/7 ada@example.com", app.currentUser.getId() + " " + app.currentUser.p());
        assertEquals("gid://shopify/Customer/7", Tracker.getInstance().session.memberId);
    }
}

package com.belrito.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CollectionPageFragment;
import com.belrito.base.fragment.CommonProfileFragment;
import com.belrito.theme3.activity.Theme3MainTabbarActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.checkout.CheckoutRequests;
import app.event.ProfileChangedEvent;
import app.resource.R;
import app.util.ShopUtils;
import storefront.StorefrontServer;

/** J34, J39, J41: basket checkout, collection paging and the profile against the storefront stand-in. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StorefrontScreensTest {
    StorefrontServer server;
    final List<Object> events = new ArrayList<>();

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

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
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

    @Subscribe public void on(ProfileChangedEvent e) { events.add(e); }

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
    }
}

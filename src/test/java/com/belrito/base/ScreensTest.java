package com.belrito.base;

import static org.junit.Assert.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.*;
import com.belrito.base.fragment.*;
import com.belrito.base.util.BelritoAlertDialogBuilder;
import com.belrito.theme3.activity.Theme3MainTabbarActivity;
import com.facebook.login.widget.LoginButton;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.bundle.LoginToolTipRunnable;
import app.bundle.TooltipPopupController;
import app.event.LoginRequiredEvent;
import app.resource.R;
import app.util.ShopUtils;
import settings.ToolTipData;

/** J35–J38, J40, J52: the screens opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    final List<Object> events = new ArrayList<>();

    @Subscribe public void on(LoginRequiredEvent e) { events.add(e.from); }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(BelritoApplication.instance, type)).setup().get();
    }

    static <F extends Fragment> F host(F fragment, Bundle args) {
        fragment.setArguments(args);
        BelritoBaseActivity a = Robolectric.buildActivity(BelritoBaseActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void j35_signUpReturnsCredentialsOrOpensProduct() {
        CommonSignUpActivity s = open(CommonSignUpActivity.class, new Intent().putExtra("from", "serviceManager")
                .putExtra("productId", "p").putExtra("categoryId", "c").putExtra("shopifyProductId", "sp").putExtra("shopifyVariantId", "sv"));
        s.findViewById(R.id.sign_up_button).performClick();
        idle();
        assertEquals(View.GONE, s.loadingLayout.getVisibility());
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals(CustomizeProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p c sp sv", next.getStringExtra("productId") + " " + next.getStringExtra("categoryId") + " "
                + next.getStringExtra("shopifyProductId") + " " + next.getStringExtra("shopifyVariantId"));
        assertFalse(s.isFinishing());

        s = open(CommonSignUpActivity.class, new Intent().putExtra("from", "cart"));
        s.emailText.setText("a@b.c");
        s.passwordText.setText("pw");
        s.findViewById(R.id.sign_up_button).performClick();
        idle();
        Intent result = shadowOf(s).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        assertEquals("a@b.c pw cart", result.getStringExtra("email") + " " + result.getStringExtra("pass") + " " + result.getStringExtra("from"));
        assertTrue(s.isFinishing());
    }

    @Test
    public void j36_loginTooltipShowsFlipsArrowsAndDismisses() {
        CommonSignUpActivity s = open(CommonSignUpActivity.class, new Intent());
        idle();
        LoginButton button = s.loginButton;
        TooltipPopupController tip = button.toolTipPopup;
        assertTrue(tip.popupWindow.isShowing());
        tip.popupContent.topArrow.setVisibility(View.GONE);
        ReflectionHelpers.callInstanceMethod(button.getViewTreeObserver(), "dispatchOnScrollChanged");
        // The bubble sits under the button: the top arrow points at it, the bottom one keeps its space.
        assertEquals(View.VISIBLE, tip.popupContent.topArrow.getVisibility());
        assertEquals(View.INVISIBLE, tip.popupContent.bottomArrow.getVisibility());
        tip.popupContent.view.performClick();
        assertFalse(tip.popupWindow.isShowing());

        button.i("again");
        ShadowLooper.idleMainLooper(TooltipPopupController.DISPLAY_TIME, MILLISECONDS);
        assertFalse(button.toolTipPopup.popupWindow.isShowing());

        button.toolTipPopup = null;
        new LoginToolTipRunnable(button, new ToolTipData(false, "off")).run();
        button.setVisibility(View.INVISIBLE);
        new LoginToolTipRunnable(button, new ToolTipData(true, "hidden")).run();
        assertNull(button.toolTipPopup);
        shadowOf(s).callOnActivityResult(LoginButton.E, Activity.RESULT_OK, null);
    }

    @Test
    public void j37_backDismissAndTabTaps() {
        CommonCategoryActivity c = open(CommonCategoryActivity.class, new Intent());
        c.findViewById(R.id.back_button).performClick();
        assertTrue(c.isFinishing());

        CommonReviewFragment r = host(new CommonReviewFragment(), new Bundle());
        r.getView().findViewById(R.id.back_button).performClick();
        assertTrue(r.getActivity().isFinishing());

        BelritoAlertDialogBuilder builder = new BelritoAlertDialogBuilder(c);
        AlertDialog dialog = builder.showDialog("m", "OK", null, false);
        dialog.findViewById(R.id.dialog_button).performClick();
        assertFalse(dialog.isShowing());
        dialog = builder.showMessage("m", "OK", null, false);
        ShadowLooper.idleMainLooper(BelritoAlertDialogBuilder.MESSAGE_TIME, MILLISECONDS);
        assertFalse(dialog.isShowing());

        Theme3MainTabbarActivity main = open(Theme3MainTabbarActivity.class, new Intent());
        main.findViewById(R.id.tab_basket).performClick();
        assertEquals(CommonBasketActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j38_seeAllOpensProductList() {
        ShopUtils.cacheCollections(List.of(new ShopUtils.CollectionInfo("gid://shopify/Collection/1", "Summer")));
        for (String id : new String[] {"gid://shopify/Collection/1", "gid://shopify/Collection/404"}) {
            CommonCategoryActivity c = open(CommonCategoryActivity.class, new Intent().putExtra("type", 4).putExtra("collectionId", id));
            c.findViewById(R.id.collection_header).performClick();
            Intent list = shadowOf(c).getNextStartedActivity();
            assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals("TYPE1 PRODUCT", list.getStringExtra("type") + " " + list.getStringExtra("kind"));
            assertEquals(id.endsWith("1") ? "Summer" : null, list.getStringExtra("title"));
        }
    }

    @Test
    public void j40_reviewsNeedLoginAndSubmit() {
        EventBus.getDefault().register(this);
        Bundle args = new Bundle();
        args.putString("productId", "gid://shopify/Product/1");
        BelritoApplication app = BelritoApplication.instance;
        app.shippingAddress = new ca.o_2.f6_2(JsonParser.parseString("{\"firstName\":\"Ann\",\"lastName\":\"Lee\",\"city\":\"Oslo\"}").getAsJsonObject());
        CommonReviewFragment r = host(new CommonReviewFragment(), args);
        ((EditText) r.getView().findViewById(R.id.review_input)).setText("Great");
        r.getView().findViewById(R.id.submit_button).performClick();
        assertEquals(List.of("review"), events);

        app.currentUser = new ca.o_2.l1_2("gid://shopify/Customer/7", "ann@x.y", "tok");
        r.getView().findViewById(R.id.submit_button).performClick();
        idle();
        assertEquals(1, r.recyclerView.getAdapter().getItemCount());
        assertEquals(List.of("Great - Ann Lee, Oslo (ann@x.y)"), r.holder.shown);
        // A reloaded fragment fetches the stored review; unreadable reviews leave the fallback list.
        assertEquals(1, host(new CommonReviewFragment(), args).recyclerView.getAdapter().getItemCount());
        app.preferences.edit().putString("reviews_gid://shopify/Product/1", "{").commit();
        assertEquals(0, host(new CommonReviewFragment(), args).recyclerView.getAdapter().getItemCount());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void j52_settingPropertyReadsAndRefusesWrites() {
        System.setProperty("belrito.payment_options", "card, paypal");
        try {
            assertEquals(List.of("card", "paypal"), ShopUtils.getShopConfig(io.realm.m0_2.P()).getPaymentOptions());
            ShopUtils.PAYMENT_OPTIONS.setValue(BelritoApplication.instance, "cash");
            fail();
        } catch (UnsupportedOperationException e) {
            assertTrue(e.getMessage().contains("payment_options"));
        } finally {
            System.clearProperty("belrito.payment_options");
        }
    }
}

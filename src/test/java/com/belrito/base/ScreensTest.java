/*
 * Opens the app's screens as real activities under Robolectric and drives them with clicks, looper
 * idling and lifecycle callbacks. Small helpers start an activity for an explicit class, host a
 * fragment in a bare base activity, and run the main looper's pending tasks. The tests cover
 * sign-up results and the navigation after sign-up, the login tooltip's arrows and timeout, back
 * buttons, dialogs and tabs. They also cover deep links and settings read from system properties
 * that refuse writes.
 */
package com.belrito.base;

import static org.junit.Assert.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.*;
import com.belrito.base.fragment.*;
import com.belrito.base.fragment.loyalty.LoyaltyLionFragment;
import com.belrito.base.util.BelritoAlertDialogBuilder;
import com.belrito.theme3.activity.Theme3MainTabbarActivity;
import com.facebook.login.widget.LoginButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.bundle.LoginToolTipRunnable;
import app.bundle.TooltipPopupController;
import app.resource.R;
import app.util.ShopUtils;
import settings.ToolTipData;

/** The screens opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Runs every main-looper task that is due now, so posted callbacks have run before the next
     * assertion.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The intent's component is set to the requested class, so callers pass only extras or a
        // link.
        return Robolectric.buildActivity(type, intent.setClass(BelritoApplication.instance, type)).setup().get();
    }

    static <F extends Fragment> F host(F fragment, Bundle args) {
        fragment.setArguments(args);
        // Each call gets its own base activity. commitNow attaches the fragment synchronously, so
        // its view exists when this returns.
        BelritoBaseActivity a = Robolectric.buildActivity(BelritoBaseActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void signUpReturnsCredentialsOrOpensProduct() {
        // Coming from serviceManager with product ids, sign-up opens the product detail screen
        // with the same four extras, hides its loading layout and stays open.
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

        // Coming from the cart, sign-up returns the typed email, password and origin with
        // RESULT_OK and then finishes.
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
    public void loginTooltipShowsFlipsArrowsAndDismisses() {
        CommonSignUpActivity s = open(CommonSignUpActivity.class, new Intent());
        // The tooltip is shown from a posted task, so the looper must idle before the popup is
        // checked.
        idle();
        LoginButton button = s.loginButton;
        TooltipPopupController tip = button.toolTipPopup;
        assertTrue(tip.popupWindow.isShowing());
        tip.popupContent.topArrow.setVisibility(View.GONE);
        // The top arrow was hidden just before, so the scroll-changed callback has to restore it
        // visibly for the next assert to pass.
        ReflectionHelpers.callInstanceMethod(button.getViewTreeObserver(), "dispatchOnScrollChanged");
        // The bubble sits under the button: the top arrow points at it, the bottom one keeps its space.
        assertEquals(View.VISIBLE, tip.popupContent.topArrow.getVisibility());
        assertEquals(View.INVISIBLE, tip.popupContent.bottomArrow.getVisibility());
        tip.popupContent.view.performClick();
        assertFalse(tip.popupWindow.isShowing());

        // Shown again with new text, the popup must be dismissed once the looper runs past
        // DISPLAY_TIME, without a tap.
        button.i("again");
        ShadowLooper.idleMainLooper(TooltipPopupController.DISPLAY_TIME, MILLISECONDS);
        assertFalse(button.toolTipPopup.popupWindow.isShowing());

        // With no popup present, neither a disabled tooltip setting nor an invisible button
        // creates one.
        button.toolTipPopup = null;
        new LoginToolTipRunnable(button, new ToolTipData(false, "off")).run();
        button.setVisibility(View.INVISIBLE);
        new LoginToolTipRunnable(button, new ToolTipData(true, "hidden")).run();
        assertNull(button.toolTipPopup);
        // The activity result is forwarded with no assertion; it only has to complete without
        // throwing.
        shadowOf(s).callOnActivityResult(LoginButton.E, Activity.RESULT_OK, null);
    }

    @Test
    public void backDismissAndTabTaps() {
        CommonCategoryActivity c = open(CommonCategoryActivity.class, new Intent());
        c.findViewById(R.id.back_button).performClick();
        assertTrue(c.isFinishing());

        CommonReviewFragment r = host(new CommonReviewFragment(), new Bundle());
        r.getView().findViewById(R.id.back_button).performClick();
        assertTrue(r.getActivity().isFinishing());

        BelritoAlertDialogBuilder builder = new BelritoAlertDialogBuilder(c);
        // A dialog from showDialog closes when its button is tapped; one from showMessage closes
        // by itself after MESSAGE_TIME.
        AlertDialog dialog = builder.showDialog("m", "OK", null, false);
        dialog.findViewById(R.id.dialog_button).performClick();
        assertFalse(dialog.isShowing());
        dialog = builder.showMessage("m", "OK", null, false);
        ShadowLooper.idleMainLooper(BelritoAlertDialogBuilder.MESSAGE_TIME, MILLISECONDS);
        assertFalse(dialog.isShowing());

        Theme3MainTabbarActivity main = open(Theme3MainTabbarActivity.class, new Intent());
        main.findViewById(R.id.tab_basket).performClick();
        assertEquals(CommonBasketActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tab_rewards).performClick();
        idle();
        // The rewards tab swaps in the loyalty fragment, whose web view is loaded with HTML
        // containing the loyalty_html setting.
        LoyaltyLionFragment rewards = (LoyaltyLionFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shadowOf(rewards.webView).getLastLoadDataWithBaseURL().data.contains(BelritoApplication.instance.setting("loyalty_html")));
        main.findViewById(R.id.tab_profile).performClick();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CommonProfileFragment);
    }

    @Test
    public void linkOpensTheLauncherWhichKeepsItsValue() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("belrito://open?deep_link_value=summer"));
        // The manifest's intent filter routes this view link to the launcher, and opening it
        // stores the link's deep_link_value on the application.
        assertEquals(Theme3MainTabbarActivity.class.getName(), BelritoApplication.instance.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        open(Theme3MainTabbarActivity.class, link);
        assertEquals("summer", BelritoApplication.instance.deepLinkValue);
    }

    @Test
    public void settingPropertyReadsAndRefusesWrites() {
        // Settings are read from system properties, with the comma list split and trimmed; the
        // finally block clears the property so later tests see the default.
        System.setProperty("belrito.payment_options", "card, paypal");
        try {
            assertEquals(List.of("card", "paypal"), ShopUtils.getShopConfig(io.realm.Realm.getDefaultInstance()).getPaymentOptions());
            // The write must throw. fail() raises an AssertionError that the catch does not take,
            // so the test fails if the write goes through.
            ShopUtils.PAYMENT_OPTIONS.setValue(BelritoApplication.instance, "cash");
            fail();
        } catch (UnsupportedOperationException e) {
            assertTrue(e.getMessage().contains("payment_options"));
        } finally {
            System.clearProperty("belrito.payment_options");
        }
    }
}

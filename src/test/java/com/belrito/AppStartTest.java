package com.belrito;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrito.theme3.activity.Theme3MainTabbarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resource.R;

/** J1: the app starts from its manifest and the launcher opens with its layout; prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void j1_appStartsAndLauncherOpens() {
        assertNotNull(BelritoApplication.instance);
        Theme3MainTabbarActivity launcher = Robolectric.buildActivity(Theme3MainTabbarActivity.class).setup().get();
        assertNotNull(launcher.findViewById(R.id.tab_basket));
        assertNotNull(launcher.findViewById(R.id.fragment_container));
        print(launcher.findViewById(android.R.id.content), "");
    }

    static void print(View view, String indent) {
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}

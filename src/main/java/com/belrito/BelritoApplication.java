package com.belrito;

import android.app.Application;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import app.resource.R;

public class BelritoApplication extends Application {
    public static BelritoApplication instance;

    public SharedPreferences preferences;
    public final Properties settings = new Properties();
    public String deepLinkValue;
    public String shipsToCountries;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences("belrito", MODE_PRIVATE);
        try (InputStream in = getResources().openRawResource(R.raw.settings)) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A value of the app's settings file; a system property "belrito.<key>" overrides it. */
    public String setting(String key) {
        return System.getProperty("belrito." + key, settings.getProperty(key, ""));
    }
}

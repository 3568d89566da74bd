package com.belrito.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's screens. */
public class BelritoBaseActivity extends AppCompatActivity {
    public static final int CLASS_INIT = 0;
}

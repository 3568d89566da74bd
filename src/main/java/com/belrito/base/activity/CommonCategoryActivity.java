/*
 * Hosts a single collection-list fragment that is picked from the intent's "type" extra. The
 * fragment gets the whole extras bundle as its arguments.
 */
package com.belrito.base.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrito.base.fragment.AllCollectionType2SubFragment;
import com.belrito.base.fragment.AllCollectionType3Fragment;
import com.belrito.base.fragment.AllCollectionType4Fragment;

import app.bundle.MultiClickListener;
import app.resource.R;

/** A category's collections, laid out as the extra "type" (2, 3 or 4) says; the other extras go to the list. */
public class CommonCategoryActivity extends BelritoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        findViewById(R.id.back_button).setOnClickListener(new MultiClickListener(this, 2));
        // After recreation the fragment manager restores the fragment it had, so adding only when
        // there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            // A missing type defaults to 3. Any value other than 2 or 4, for example 7, also gets
            // the type 3 list.
            int type = getIntent().getIntExtra("type", 3);
            Fragment list = type == 2 ? new AllCollectionType2SubFragment() : type == 4 ? new AllCollectionType4Fragment() : new AllCollectionType3Fragment();
            list.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, list).commit();
        }
    }
}

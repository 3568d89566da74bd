/*
 * Takes the success flag of a type-3 collection load and reposts it to the main looper as an
 * AllCollectionType3Update with the same fragment, items and adapter.
 */
package app.belrito.callback;

import android.os.Handler;
import android.os.Looper;

import com.belrito.base.adapter.AllCollectionsType3Adapter;
import com.belrito.base.fragment.AllCollectionType3Fragment;

import java.util.List;

import app.util.ResultCallback;

public final class AllCollectionType3Callback implements ResultCallback {
    public final AllCollectionType3Fragment fragment;
    public final List items;
    public final AllCollectionsType3Adapter adapter;
    /**
     * Posting through a main-looper Handler makes the update touch views on the UI thread.
     */
    @Override public final void onResult(boolean success) { new Handler(Looper.getMainLooper()).post(new AllCollectionType3Update(fragment, success, items, adapter)); }
    public AllCollectionType3Callback(AllCollectionType3Fragment fragment, List items, AllCollectionsType3Adapter adapter) { this.fragment = fragment; this.items = items; this.adapter = adapter; }
}

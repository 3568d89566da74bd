/*
 * Takes the success flag of a type-4 collection load and reposts it to the main looper as an
 * AllCollectionType4Update with the same fragment, items and adapter.
 */
package app.belrito.callback;

import android.os.Handler;
import android.os.Looper;

import com.belrito.base.adapter.AllCollectionsType4Adapter;
import com.belrito.base.fragment.AllCollectionType4Fragment;

import java.util.List;

import app.util.ResultCallback;

public final class AllCollectionType4Callback implements ResultCallback {
    public final AllCollectionType4Fragment fragment;
    public final List items;
    public final AllCollectionsType4Adapter adapter;
    /**
     * Posting through a main-looper Handler makes the update touch views on the UI thread.
     */
    @Override public final void onResult(boolean success) { new Handler(Looper.getMainLooper()).post(new AllCollectionType4Update(fragment, success, items, adapter)); }
    public AllCollectionType4Callback(AllCollectionType4Fragment fragment, List items, AllCollectionsType4Adapter adapter) { this.fragment = fragment; this.items = items; this.adapter = adapter; }
}

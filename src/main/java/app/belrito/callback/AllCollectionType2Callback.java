/*
 * Takes the success flag of a type-2 collection load on whichever thread reports it. It then
 * reposts the work to the main looper as an AllCollectionType2Update carrying the same fragment,
 * item list and adapter.
 */
package app.belrito.callback;

import android.os.Handler;
import android.os.Looper;

import com.belrito.base.adapter.AllCollectionsType2SubAdapter;
import com.belrito.base.fragment.AllCollectionType2SubFragment;

import java.util.List;

import app.util.ResultCallback;

public final class AllCollectionType2Callback implements ResultCallback {
    public final AllCollectionType2SubFragment fragment;
    public final List items;
    public final AllCollectionsType2SubAdapter adapter;
    /**
     * The update runs asynchronously, after onResult has returned.
     */
    @Override public final void onResult(boolean success) { new Handler(Looper.getMainLooper()).post(new AllCollectionType2Update(fragment, success, items, adapter)); }
    public AllCollectionType2Callback(AllCollectionType2SubFragment fragment, List items, AllCollectionsType2SubAdapter adapter) { this.fragment = fragment; this.items = items; this.adapter = adapter; }
}

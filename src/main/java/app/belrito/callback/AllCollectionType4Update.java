/*
 * Runs on the main thread after a type-4 collection page load. It clears the loading views, and on
 * success it caches the items and refreshes the adapter from the fragment's state.
 */
package app.belrito.callback;

import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.base.adapter.AllCollectionsType4Adapter;
import com.belrito.base.fragment.AllCollectionType4Fragment;

import java.util.List;

import app.util.ShopUtils;

public final class AllCollectionType4Update implements Runnable {
    public final AllCollectionType4Fragment fragment;
    public final boolean flag;
    public final List items;
    public final AllCollectionsType4Adapter adapter;
    @Override public final void run() {
        RelativeLayout loadingView = fragment.progressLayout;
        if (loadingView != null) loadingView.setVisibility(View.GONE);
        // The first-page indicator is hidden only when page is 0, and only if one was set.
        if (fragment.page == 0) { m1.FirstPageIndicator listener = fragment.loadingIndicator; if (listener != null) ((m1.LoadingIndicator) listener).hide(); }
        // On failure only the loading views change and the adapter keeps its old data. On success
        // the items pass through a_2.c before caching, and the adapter gets the fragment's
        // collections, sub-collections and page.
        if (flag) { ShopUtils.cacheCollections(com.google.gson.internal.a_2.c(items)); adapter.setData(fragment.collections, fragment.subCollections, fragment.page); }
    }
    public AllCollectionType4Update(AllCollectionType4Fragment fragment, boolean flag, List items, AllCollectionsType4Adapter adapter) { this.fragment = fragment; this.flag = flag; this.items = items; this.adapter = adapter; }
}

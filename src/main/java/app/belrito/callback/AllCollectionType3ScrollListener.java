/*
 * Requests the next page of type-3 collections when a downward scroll reaches the end of the list.
 */
package app.belrito.callback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.AllCollectionsType3Adapter;
import com.belrito.base.fragment.AllCollectionType3Fragment;

import org.jetbrains.annotations.NotNull;

public class AllCollectionType3ScrollListener extends RecyclerView.OnScrollListener {
    public final AllCollectionType3Fragment fragment;
    public AllCollectionType3ScrollListener(AllCollectionType3Fragment fragment) { this.fragment = fragment; }
    /**
     * A visible progress layout blocks further requests until the update hides it again. Example:
     * 8 visible children from position 12 of 20 items gives 8+12>=20, which triggers loadNextPage
     * unless allLoaded is set. The layout manager must be a LinearLayoutManager.
     */
    @Override public void onScrolled(@NonNull @NotNull RecyclerView rv, int dx, int dy) { if (dy > 0 && fragment.progressLayout.getVisibility() == View.GONE) { fragment.visibleItemCount = rv.getLayoutManager().getChildCount(); fragment.totalItemCount = rv.getLayoutManager().getItemCount(); fragment.firstVisibleItem = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition(); AllCollectionsType3Adapter adapter = (AllCollectionsType3Adapter) rv.getAdapter(); if (fragment.visibleItemCount + fragment.firstVisibleItem >= fragment.totalItemCount && !adapter.allLoaded) { fragment.progressLayout.setVisibility(View.VISIBLE); fragment.loadNextPage(adapter); } } }
}

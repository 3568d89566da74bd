/*
 * Requests the next page of type-2 collections when the user scrolls down to the end of the list.
 */
package app.belrito.callback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.AllCollectionsType2SubAdapter;
import com.belrito.base.fragment.AllCollectionType2SubFragment;

import org.jetbrains.annotations.NotNull;

public class AllCollectionType2ScrollListener extends RecyclerView.OnScrollListener {
    public final AllCollectionType2SubFragment fragment;
    public AllCollectionType2ScrollListener(AllCollectionType2SubFragment fragment) { this.fragment = fragment; }
    /**
     * Only downward scrolls count, and a visible progress layout guards against a second request
     * while one page is loading. Example: 10 visible children from position 40 of 50 items gives
     * 10+40>=50, so progress is shown and loadNextPage runs unless the adapter reports allLoaded.
     * The layout manager must be a LinearLayoutManager or the cast fails.
     */
    @Override public void onScrolled(@NonNull @NotNull RecyclerView rv, int dx, int dy) { if (dy > 0 && fragment.progressLayout.getVisibility() == View.GONE) { fragment.visibleItemCount = rv.getLayoutManager().getChildCount(); fragment.totalItemCount = rv.getLayoutManager().getItemCount(); fragment.firstVisibleItem = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition(); AllCollectionsType2SubAdapter adapter = (AllCollectionsType2SubAdapter) rv.getAdapter(); if (fragment.visibleItemCount + fragment.firstVisibleItem >= fragment.totalItemCount && !adapter.allLoaded) { fragment.progressLayout.setVisibility(View.VISIBLE); fragment.loadNextPage(adapter); } } }
}

/*
 * The type 2 sub collection screen adds the type 2 scroll listener, adapter and page callback to
 * the shared paging. loadNextPage moves to the next page and fetches it.
 */
package com.belrito.base.fragment;

import com.belrito.base.adapter.AllCollectionsType2SubAdapter;
import com.belrito.base.adapter.CollectionsAdapter;

import java.util.List;

import app.belrito.callback.AllCollectionType2Callback;
import app.belrito.callback.AllCollectionType2ScrollListener;
import app.util.ResultCallback;

public class AllCollectionType2SubFragment extends CollectionPageFragment {
    public static final int CLASS_INIT = 0;

    @Override
    CollectionsAdapter setUpList() {
        recyclerView.addOnScrollListener(new AllCollectionType2ScrollListener(this));
        return new AllCollectionsType2SubAdapter();
    }

    @Override
    ResultCallback pageCallback(List items, CollectionsAdapter adapter) {
        return new AllCollectionType2Callback(this, items, (AllCollectionsType2SubAdapter) adapter);
    }

    public void loadNextPage(AllCollectionsType2SubAdapter adapter) {
        // The page is advanced first because fetchPage reads it; a failed fetch steps it back
        // again.
        page++;
        fetchPage(adapter);
    }
}

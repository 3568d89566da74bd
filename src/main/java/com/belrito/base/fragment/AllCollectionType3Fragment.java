/*
 * The type 3 collection screen adds its scroll listener, adapter and page callback to the shared
 * paging. The type 4 screen extends it and replaces both setUpList and pageCallback.
 */
package com.belrito.base.fragment;

import com.belrito.base.adapter.AllCollectionsType3Adapter;
import com.belrito.base.adapter.CollectionsAdapter;

import java.util.List;

import app.belrito.callback.AllCollectionType3Callback;
import app.belrito.callback.AllCollectionType3ScrollListener;
import app.util.ResultCallback;

public class AllCollectionType3Fragment extends CollectionPageFragment {

    @Override
    CollectionsAdapter setUpList() {
        recyclerView.addOnScrollListener(new AllCollectionType3ScrollListener(this));
        return new AllCollectionsType3Adapter();
    }

    @Override
    ResultCallback pageCallback(List items, CollectionsAdapter adapter) {
        return new AllCollectionType3Callback(this, items, (AllCollectionsType3Adapter) adapter);
    }

    public void loadNextPage(AllCollectionsType3Adapter adapter) {
        // Advancing before the fetch makes fetchPage ask for the ids of the new page; on failure
        // fetchPage steps back.
        page++;
        fetchPage(adapter);
    }
}

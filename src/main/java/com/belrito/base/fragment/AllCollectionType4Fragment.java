/*
 * Builds on the type 3 screen's paging, with the type 4 adapter and callback. After the view is
 * built, it reads the collection id and shows the header, whose clicks go to a MultiClickListener
 * bound to this fragment.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.View;

import com.belrito.base.adapter.AllCollectionsType4Adapter;
import com.belrito.base.adapter.CollectionsAdapter;

import java.util.List;

import app.belrito.callback.AllCollectionType3ScrollListener;
import app.belrito.callback.AllCollectionType4Callback;
import app.bundle.MultiClickListener;
import app.resource.R;
import app.util.ResultCallback;

/**
 * The collections under a header that opens the products of the collection "collectionId"; scrolling
 * to the end loads the next page, as in type 3.
 */
public class AllCollectionType4Fragment extends AllCollectionType3Fragment {
    /**
     * Read in onViewCreated, so it is null before then and when the argument is missing.
     */
    public String collectionId;

    @Override
    CollectionsAdapter setUpList() {
        // The type 3 scroll listener is reused, since this fragment is itself a type 3 fragment.
        recyclerView.addOnScrollListener(new AllCollectionType3ScrollListener(this));
        return new AllCollectionsType4Adapter();
    }

    @Override
    ResultCallback pageCallback(List items, CollectionsAdapter adapter) {
        return new AllCollectionType4Callback(this, items, (AllCollectionsType4Adapter) adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This runs after onCreateView, where the first page has already been requested.
        collectionId = getArguments() != null ? getArguments().getString("collectionId") : null;
        View header = view.findViewById(R.id.collection_header);
        header.setVisibility(View.VISIBLE);
        header.setOnClickListener(new MultiClickListener(this, 4));
    }
}

/*
 * Base of the paged collection screens. onCreateView builds the list, lets the subclass attach its
 * scroll listener and adapter, resets the state from the arguments and fetches page 0. fetchPage
 * asks the storefront for the ids of the current page, appends the collections found to the shared
 * list, and calls the subclass's callback, which was built with the same items list. Subclasses
 * move on by incrementing page and calling fetchPage again.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.CollectionsAdapter;

import java.util.ArrayList;
import java.util.List;

import app.checkout.CheckoutRequests;
import app.resource.R;
import app.storefront.RequestFactory.ResponseNode;
import app.util.ResultCallback;
import app.util.ShopUtils.CollectionInfo;

/**
 * Shows the collections whose ids are in the argument "collectionIds", PAGE_SIZE at a time, as
 * the collection screens of types 2, 3 and 4 do.
 */
public abstract class CollectionPageFragment extends BaseFragment {
    /**
     * With 25 ids, pages 0, 1 and 2 hold 10, 10 and 5 ids.
     */
    public static final int PAGE_SIZE = 10;

    public RecyclerView recyclerView;
    public RelativeLayout progressLayout;
    public m1.FirstPageIndicator loadingIndicator;
    /**
     * Zero-based index of the page last requested.
     */
    public int page;
    public int visibleItemCount, totalItemCount, firstVisibleItem;
    /** The collections loaded so far. */
    public final List<CollectionInfo> collections = new ArrayList<>();
    /** The ids of every collection this screen pages through. */
    public final List<String> subCollections = new ArrayList<>();

    /** Sets up the list and returns its adapter. */
    abstract CollectionsAdapter setUpList();

    abstract ResultCallback pageCallback(List items, CollectionsAdapter adapter);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collections, container, false);
        recyclerView = view.findViewById(R.id.collection_list);
        progressLayout = view.findViewById(R.id.progress_layout);
        loadingIndicator = new m1.LoadingIndicator(view.findViewById(R.id.first_load));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Called only after recyclerView is set, because subclasses add their scroll listener to
        // it.
        CollectionsAdapter adapter = setUpList();
        recyclerView.setAdapter(adapter);
        // A re-created view (back stack, rotation) starts over.
        collections.clear();
        // Cleared before refilling, so ids from an earlier view are not kept twice.
        subCollections.clear();
        if (getArguments() != null && getArguments().getStringArrayList("collectionIds") != null)
            subCollections.addAll(getArguments().getStringArrayList("collectionIds"));
        page = 0;
        fetchPage(adapter);
        return view;
    }

    /** Fetches the collections of the current page from the storefront, then reports to the page callback. */
    void fetchPage(CollectionsAdapter adapter) {
        List<CollectionInfo> items = new ArrayList<>();
        // The callback is built before the range check, so a page past the end still reports
        // success with an empty items list.
        ResultCallback callback = pageCallback(items, adapter);
        int from = page * PAGE_SIZE;
        // With 20 ids, page 2 starts at 20 and ends here with no request.
        if (from >= subCollections.size()) {
            callback.onResult(true);
            return;
        }
        // Copied because subList is a view; with 15 ids, page 1 asks for ids 10 to 14.
        ArrayList<String> ids = new ArrayList<>(subCollections.subList(from, Math.min(from + PAGE_SIZE, subCollections.size())));
        CheckoutRequests.fetchNodesById(ids, (success, args) -> {
            // Null nodes are skipped, so a page can yield fewer than PAGE_SIZE items.
            if (success) for (Object node : (List) args[0]) {
                if (node != null) items.add(new CollectionInfo((String) ((ResponseNode) node).get("id"), (String) ((ResponseNode) node).get("title")));
            }
            // A failed page is asked for again on the next scroll.
            if (!success && page > 0) page--;
            // On failure items is empty, so nothing is added to collections.
            collections.addAll(items);
            callback.onResult(success);
        });
    }
}

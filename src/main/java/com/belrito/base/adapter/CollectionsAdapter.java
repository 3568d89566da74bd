/*
 * Holds its own copy of the loaded collection summaries and binds each one's name into an inflated
 * row. setData replaces that copy, works out from the page number whether every id has now been
 * loaded, and redraws every row.
 */
package com.belrito.base.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.fragment.CollectionPageFragment;

import java.util.ArrayList;
import java.util.List;

import app.resource.R;
import app.util.ShopUtils.CollectionInfo;

/** One row per loaded collection, a card about a quarter of a phone's screen high showing its name. */
public class CollectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * True once the pages requested so far cover every id; with PAGE_SIZE 10 and 25 ids, page 1
     * gives 20 < 25 (false) and page 2 gives 30 >= 25 (true).
     */
    public boolean allLoaded;
    public List<CollectionInfo> collections = new ArrayList<>();

    /** Takes the collections loaded up to page; the page holding the last id was the last. */
    public void setData(List<CollectionInfo> collections, List<String> subCollections, int page) {
        // The list is copied, so later changes to the caller's list reach the rows only through
        // the next setData.
        this.collections = new ArrayList<>(collections);
        allLoaded = (page + 1) * CollectionPageFragment.PAGE_SIZE >= subCollections.size();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(collections.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }
}

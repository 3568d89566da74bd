/*
 * Lists pickup locations as single-choice rows. A row is checked when its id matches the stored
 * selection. A tap stores that location, runs ShippingDialogTask with its PickupData and the
 * listener, and redraws all rows. locations is filled from outside, and the listener receives the
 * result of the task.
 */
package com.belrito.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.belrito.callback.ShippingDialogTask;
import app.checkout.ProfileListener;
import app.model.LocationData;
import app.model.PickupData;
import app.util.AppSettings;

/** One row per pickup location; the stored selection is checked, a tap selects and saves another. */
public class LocalPickUpAdapter extends RecyclerView.Adapter<LocalPickUpAdapter.Holder> {
    public List<LocationData> locations = new ArrayList<>();
    /**
     * The screen that gets the pickup result; CommonShippingFragment passes itself.
     */
    public final ProfileListener listener;

    public LocalPickUpAdapter(ProfileListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LocationData location = locations.get(position);
        CheckedTextView row = (CheckedTextView) holder.itemView;
        row.setText(location.name);
        // The comparison starts from the location's id, so a missing stored selection leaves the
        // row unchecked.
        row.setChecked(location.getLocationId().equals(AppSettings.getSelectedPickupLocationId()));
        row.setOnClickListener(view -> {
            // The selection is stored before the task runs, so the redraw below already checks
            // this row.
            AppSettings.setSelectedPickupLocation(location);
            new ShippingDialogTask(new PickupData(location), listener, 1).run();
            // All rows are redrawn because the row checked before may be at any position and must
            // lose its check.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Review screen for one product. onCreateView reads productId, wires the back and submit buttons,
 * and asks the holder to load the stored reviews. Submitting captures the typed text and login
 * state, then passes the app's shipping address and a one-slot draft array to
 * ReviewResultCallback. submitReview then hands the draft and the saved text to the holder, which
 * reports through ReviewFragmentCallback. ReviewAdapter shows each review as a plain text row.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.belrito.callback.ReviewResultCallback;
import app.bundle.MultiClickListener;
import app.bundle.ReviewFragmentCallback;
import app.resource.R;

/** The reviews of the product "productId", and a form to write one. */
public class CommonReviewFragment extends BaseFragment {
    public static final int CLASS_INIT = 0;

    public RecyclerView recyclerView;
    public boolean userLoggedIn;
    /**
     * Kept in a field because the submission finishes later, in submitReview, which reads it.
     */
    public String reviewText = "";
    public String productId;
    /**
     * Built with the fragment itself, which it uses to reach the activity and this text.
     */
    public final CollectionFragmentHolder holder = new CollectionFragmentHolder(this);
    private EditText reviewInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review, container, false);
        // Null when the argument is missing; the holder then uses the key reviews_null.
        productId = getArguments() != null ? getArguments().getString("productId") : null;
        view.findViewById(R.id.back_button).setOnClickListener(new MultiClickListener(this, 5));
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        reviewInput = view.findViewById(R.id.review_input);
        view.findViewById(R.id.submit_button).setOnClickListener(v -> submit());
        // Runs on every view creation, so returning to the screen reloads the stored reviews.
        holder.loadReviews(productId);
        return view;
    }

    /** Drafts the review with the customer's shipping address as the reviewer's (an empty one without it), then submits it. */
    void submit() {
        reviewText = reviewInput.getText().toString();
        // Recorded only; the submission below goes ahead whether or not a user is signed in.
        userLoggedIn = BelritoApplication.instance.currentUser != null;
        ca.o_2.f6_2 address = BelritoApplication.instance.shippingAddress;
        // onComplete is called at once, with success true, and is given an address in both cases.
        new ReviewResultCallback(this, new ca.o_2.i6_2[1], productId).onComplete(true, address != null ? address : new ca.o_2.f6_2(new JsonObject()));
    }

    public void submitReview(fa.e_2 id, ca.o_2.s7_2 credentials, String productId, ca.o_2.i6_2 draft) {
        holder.sendReview(id, credentials, productId, draft, reviewText, new ReviewFragmentCallback(this));
    }

    public class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Rows show String.valueOf of each entry, so a null entry prints as "null".
         */
        final List reviews;

        public ReviewAdapter(List reviews) {
            // A null list becomes an empty one, so getItemCount is 0.
            this.reviews = reviews != null ? reviews : new ArrayList();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A bare TextView with no layout file; the anonymous subclass is needed because
            // ViewHolder is abstract.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(String.valueOf(reviews.get(position)));
        }

        @Override
        public int getItemCount() {
            return reviews.size();
        }
    }
}

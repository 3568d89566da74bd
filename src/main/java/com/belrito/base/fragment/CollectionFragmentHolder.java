/*
 * Stores each product's reviews as a JSON array of strings under a preferences key for that
 * product. loadReviews reads them and posts the result to the UI thread through
 * CollectionAdapterTask. sendReview appends one formatted review, writes the array back and hands
 * the whole list to the listener. The review fragment owns this holder and supplies the activity
 * for the UI thread.
 */
package com.belrito.base.fragment;

import android.content.SharedPreferences;

import com.belrito.BelritoApplication;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Arrays;

import app.belrito.callback.CollectionAdapterTask;
import app.checkout.ReviewListener;

/** Keeps the reviews of the review fragment's products, in the app's preferences. */
public class CollectionFragmentHolder {
    public final CommonReviewFragment reviewFragment;
    /** The reviews on show, kept when a reload fails. */
    public ArrayList<String> shown = new ArrayList<>();

    public CollectionFragmentHolder(CommonReviewFragment reviewFragment) {
        this.reviewFragment = reviewFragment;
    }

    /**
     * A product with id p1 is stored under reviews_p1; a null id gives reviews_null.
     */
    private static String key(String productId) {
        return "reviews_" + productId;
    }

    static ArrayList<String> stored(String productId) {
        // A missing key reads as an empty array, so a product without reviews yields an empty
        // list; malformed JSON throws JsonParseException to the caller.
        String json = BelritoApplication.instance.preferences.getString(key(productId), "[]");
        // The list is wrapped in ArrayList because Arrays.asList has a fixed size, and sendReview
        // adds to the result.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, String[].class)));
    }

    /** Shows the product's stored reviews, or the ones on show when they can't be read. */
    public void loadReviews(String productId) {
        boolean ok = true;
        try {
            shown = stored(productId);
        } catch (JsonParseException e) {
            // The flag tells CollectionAdapterTask the read failed, while shown still holds the
            // earlier reviews.
            ok = false;
        }
        // The same list is passed both inside the array and on its own.
        reviewFragment.getActivity().runOnUiThread(new CollectionAdapterTask(this, ok, new Object[]{shown}, shown));
    }

    /** Adds the review with its author and place, then reports the product's reviews. */
    public void sendReview(fa.e_2 customerId, ca.o_2.s7_2 credentials, String productId, ca.o_2.i6_2 draft, String text, ReviewListener listener) {
        ArrayList<String> reviews;
        try {
            reviews = stored(productId);
        } catch (JsonParseException e) {
            // Nothing is written when the stored reviews can't be read, so an unreadable entry is
            // never replaced.
            listener.onComplete(false, e.getMessage());
            return;
        }
        // The parts of the reviewer's address that the customer has given
        String name = ((draft.k != null ? draft.k : "") + " " + (draft.l != null ? draft.l : "")).trim();
        // With k "Ann", l null and h "Oslo", name is "Ann" and by is "Ann, Oslo".
        String by = name + (draft.h != null ? ", " + draft.h : "");
        reviews.add(text + " - " + (by.isEmpty() ? "" : by + " ") + "(" + credentials.email + ")");
        SharedPreferences preferences = BelritoApplication.instance.preferences;
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new list when the listener runs.
        preferences.edit().putString(key(productId), new Gson().toJson(reviews)).apply();
        listener.onComplete(true, reviews);
    }
}

/*
 * Replaces the review list in the fragment's holder and gives its RecyclerView a new adapter over
 * that list.
 */
package app.review;

import com.belrito.base.fragment.CommonReviewFragment;

import java.util.ArrayList;
import java.util.List;

/** Shows the product's reviews after a review was sent. */
public final class ReviewResultTask implements Runnable {
    public final CommonReviewFragment fragment;
    public final Object[] args;

    public ReviewResultTask(CommonReviewFragment fragment, Object[] args, int kind) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public void run() {
        // args[0] must be a List of strings. It is copied, so later changes to the caller's list
        // don't reach the adapter.
        fragment.holder.shown = new ArrayList<>((List<String>) args[0]);
        fragment.recyclerView.setAdapter(fragment.new ReviewAdapter(fragment.holder.shown));
    }
}

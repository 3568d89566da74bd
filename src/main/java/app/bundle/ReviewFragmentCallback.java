/*
 * Routes a review request's outcome to a review fragment on the UI thread. Success posts
 * ReviewResultTask and failure posts ReviewErrorTask, each with the result array and the constant
 * 2.
 */
package app.bundle;

import app.checkout.ReviewListener;
import app.events.FragmentEvents;
import app.review.ReviewResultTask;
import app.tasks.ReviewErrorTask;

import com.belrito.base.fragment.CommonReviewFragment;

public final class ReviewFragmentCallback implements FragmentEvents.Callback, ReviewListener {
    public final Object fragment;

    public ReviewFragmentCallback(Object fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(boolean z, Object[] objArr) {
        CommonReviewFragment commonReviewFragment = (CommonReviewFragment) this.fragment;
        int i = CommonReviewFragment.CLASS_INIT;
        // Both branches check getActivity first, so an outcome that arrives after the fragment has
        // detached is dropped rather than posted.
        if (z) {
            if (commonReviewFragment.getActivity() != null) {
                commonReviewFragment.getActivity().runOnUiThread(new ReviewResultTask(commonReviewFragment, objArr, 2));
            }
        } else if (commonReviewFragment.getActivity() != null) {
            commonReviewFragment.getActivity().runOnUiThread(new ReviewErrorTask(commonReviewFragment, objArr, 2));
        }
    }
}

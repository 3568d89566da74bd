/*
 * Handles a review-related result. It copies up to eight optional fields of the returned object
 * into a new draft and stores the draft in the caller's one-element holder array. It then either
 * asks the user to log in or submits the review with the current user's id and credentials.
 */
package app.belrito.callback;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonReviewFragment;

import app.checkout.ReviewListener;

import org.greenrobot.eventbus.EventBus;

public final class ReviewResultCallback implements ReviewListener {
    public final CommonReviewFragment fragment;
    public final ca.o_2.i6_2[] holder;
    public final String productId;
    @Override public final void onResult(boolean success, Object[] args) {
        // Failures and a null argument array are ignored, and args[0] must be the returned object.
        if (success && args != null) {
            ca.o_2.f6_2 review = (ca.o_2.f6_2) args[0];
            ca.o_2.i6_2 draft = new ca.o_2.i6_2();
            // Each null field is skipped and the draft keeps its default there. Non-null values
            // are turned into strings before fa.f_2.a.
            if (review.n() != null) draft.a = fa.f_2.a(String.valueOf(review.n()));
            if (review.o() != null) draft.h = fa.f_2.a(String.valueOf(review.o()));
            if (review.p() != null) draft.i = fa.f_2.a(String.valueOf(review.p()));
            if (review.r() != null) draft.k = fa.f_2.a(String.valueOf(review.r()));
            if (review.w() != null) draft.n = fa.f_2.a(String.valueOf(review.w()));
            if (review.y() != null) draft.p = fa.f_2.a(String.valueOf(review.y()));
            if (review.t() != null) draft.l = fa.f_2.a(String.valueOf(review.t()));
            if (review.u() != null) draft.m = fa.f_2.a(String.valueOf(review.u()));
            // The holder array belongs to the caller, so the draft stays reachable after this
            // callback returns.
            holder[0] = draft;
            if (!fragment.userLoggedIn) a9.ReviewLoginRoute.requestLogin("review", EventBus.getDefault());
            else {
                // This relies on currentUser being set whenever userLoggedIn is true.
                ca.o_2.l1_2 appUser = BelritoApplication.instance.currentUser;
                fa.e_2 id = appUser.getId();
                ca.o_2.s7_2 credentials = new ca.o_2.s7_2(appUser.u().n(), appUser.p());
                // When reviewText is empty no submission happens, though the draft stays in the
                // holder.
                if (!fragment.reviewText.equals("")) fragment.submitReview(id, credentials, productId, holder[0]);
            }
        }
    }
    public ReviewResultCallback(CommonReviewFragment fragment, ca.o_2.i6_2[] holder, String productId) { this.fragment = fragment; this.holder = holder; this.productId = productId; }
}

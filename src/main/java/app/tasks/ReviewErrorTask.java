/*
 * A Runnable that opens an error dialog over the review fragment's context, using the args it was
 * given.
 */
package app.tasks;

import com.belrito.base.fragment.CommonReviewFragment;

import app.util.AlertDialogBuilder;

/** Tells that a review could not be sent: args[0], or the generic error. */
public final class ReviewErrorTask implements Runnable {
    public final CommonReviewFragment fragment;
    public final Object[] args;

    public ReviewErrorTask(CommonReviewFragment fragment, Object[] args, int kind) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public void run() {
        // The context is taken from the fragment when the task runs; showError chooses the message
        // from args.
        new AlertDialogBuilder(fragment.getContextSafe()).showError(args);
    }
}

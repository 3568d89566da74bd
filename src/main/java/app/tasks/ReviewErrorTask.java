package app.tasks;

import com.belrito.base.fragment.CommonReviewFragment;

import app.resource.R;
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
        String message = args != null && args.length > 0 ? (String) args[0] : fragment.getString(R.string.ann_error_has_occured);
        new AlertDialogBuilder(fragment.getContextSafe()).showDialog(message, fragment.getString(R.string.button_title_ok), null, false);
    }
}

/*
 * Makes the given view visible as soon as the indicator is built. hide sets it to GONE, so the
 * hidden view takes no layout space.
 */
package m1;

import android.view.View;

/** Loading indicator shown over a view until the first page has arrived. */
public class LoadingIndicator implements FirstPageIndicator {
    public final View view;

    public LoadingIndicator(View view) {
        this.view = view;
        view.setVisibility(View.VISIBLE);
    }

    /** Hides the indicator. */
    public void hide() {
        view.setVisibility(View.GONE);
    }
}

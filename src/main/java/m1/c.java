package m1;

import android.view.View;

/** Loading indicator shown over a view until the first page has arrived. */
public class c implements d_2 {
    public final View view;

    public c(View view) {
        this.view = view;
        view.setVisibility(View.VISIBLE);
    }

    /** Hides the indicator. */
    public void a() {
        view.setVisibility(View.GONE);
    }
}

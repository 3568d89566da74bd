/*
 * A click listener that returns focus to the email field of the CommonShippingFragment that the
 * given watcher belongs to, reached through the watcher's this$0 reference.
 */
package g2;

import android.view.View;

import com.belrito.base.fragment.CommonShippingFragment;

/** OK of the "email not saved" dialog: back to the email field to correct it. */
public final class EmailRetryListener implements View.OnClickListener {
    public final CommonShippingFragment.EmailFieldWatcher watcher;

    public EmailRetryListener(CommonShippingFragment.EmailFieldWatcher watcher, int kind) {
        this.watcher = watcher;
    }

    @Override
    public void onClick(View view) {
        watcher.this$0.emailEditText.requestFocus();
    }
}

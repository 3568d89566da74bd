/*
 * Dispatches on kind. Kind 0 passes payload as a string to the shipping fragment's handleResult,
 * and any other kind passes target and payload to fs.a. The casts fail when target and payload
 * don't match the kind.
 */
package app.belrito.callback;

import com.belrito.base.fragment.CommonShippingFragment;
import com.uxcam.internals.fs;
import com.uxcam.internals.ft;

public final class ShippingTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public ShippingTask(Object target, Object payload, int k) { this.kind = k; this.target = target; this.payload = payload; }
    @Override public final void run() {
        switch (kind) {
            case 0: ((CommonShippingFragment) target).handleResult((String) payload); break;
            default: fs.a((fs) target, (ft) payload); break;
        }
    }
}

/*
 * Either hands a finished shipping request and its checkout data to a shipping fragment on the UI
 * thread, or forwards an event time and an exception to an analytics listener's R callback. Which
 * types the two fields hold depends on the method used.
 */
package app.analytics;

import android.app.Activity;

import app.checkout.ReviewListener;
import app.media.ListenerGroup;
import app.model.CheckoutData;
import app.shipping.ShippingResultTask;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.base.fragment.CommonShippingFragment;

public final class ShippingResultDispatcher implements ListenerGroup.Event, ReviewListener {
    public final Object first;
    public final Object second;

    public ShippingResultDispatcher(Object shippingFragment, Object checkoutData) {
        this.first = shippingFragment;
        this.second = checkoutData;
    }

    @Override
    public final void onComplete(boolean z, Object[] objArr) {
        CommonShippingFragment shippingFragment = (CommonShippingFragment) this.first;
        CheckoutData checkoutData = (CheckoutData) this.second;
        int i = CommonShippingFragment.CLASS_INIT;
        // The outcome and data are handled on the UI thread; a fragment detached by now drops them.
        Activity activity = shippingFragment.getActivity();
        if (activity != null) activity.runOnUiThread(new ShippingResultTask(shippingFragment, z, checkoutData, objArr));
    }

    @Override
    public void invoke(Object obj) {
        // In this role the second field is an Exception, not the CheckoutData that onComplete
        // reads.
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
        Exception cause = (Exception) this.second;
        AnalyticsListener listener = (AnalyticsListener) obj;
        listener.R(eventTime, cause);
    }
}

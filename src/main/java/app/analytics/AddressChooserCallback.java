/*
 * Adapter with two untyped fields that each method casts to its own types. onComplete reads an
 * address activity and a string, onResult reads a product activity and a ResultCallback, and
 * invoke reads an event time and an exception. The constructor arguments must match the callback
 * the object is registered for, because a mismatch throws ClassCastException. On success the
 * address flow stores the result and continues. Failures and product results are handed to the UI
 * thread.
 */
package app.analytics;

import app.address.AddressErrorTask;
import app.checkout.CheckoutRequests;
import app.checkout.ReviewListener;
import app.media.ListenerGroup;
import app.screens.AddressContinuation;
import app.screens.ProductResultTask;
import app.storefront.RequestFactory;
import app.util.ResultCallback;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CustomizeProductDetailActivity;

public final class AddressChooserCallback implements ListenerGroup.Event, ReviewListener, ResultCallback {
    public final Object first;
    public final Object second;

    public AddressChooserCallback(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onComplete(boolean z, Object[] objArr) {
        CommonChooseAdressActivity commonChooseAdressActivity = (CommonChooseAdressActivity) this.first;
        String str = (String) this.second;
        int i = CommonChooseAdressActivity.CLASS_INIT;
        if (z) {
            // objArr[0] must be the ReviewModel returned on success; it is saved to the
            // application's shared data store before either branch goes on.
            BelritoApplication.instance.dataStore.update((RequestFactory.ReviewModel) objArr[0]);
            // Without a pending refresh the chosen string goes straight on; otherwise checkout
            // data is prepared and loaded first, and AddressContinuation resumes with the same
            // activity and string.
            if (!commonChooseAdressActivity.needsRefresh()) {
                commonChooseAdressActivity.continueWith(str);
                return;
            } else {
                CheckoutRequests.prepare();
                CheckoutRequests.load(commonChooseAdressActivity, new AddressContinuation(commonChooseAdressActivity, str));
                return;
            }
        }
        // Any failure posts AddressErrorTask to the UI thread with the raw result array and the
        // constant 3.
        commonChooseAdressActivity.runOnUiThread(new AddressErrorTask(commonChooseAdressActivity, objArr, 3));
    }

    @Override
    public final void onResult(boolean z) {
        // onResult does no work of its own; it reposts the outcome and the wrapped ResultCallback
        // to the UI thread through ProductResultTask.
        CustomizeProductDetailActivity customizeProductDetailActivity = (CustomizeProductDetailActivity) this.first;
        ResultCallback resultCallback = (ResultCallback) this.second;
        int i = CustomizeProductDetailActivity.CLASS_INIT;
        customizeProductDetailActivity.runOnUiThread(new ProductResultTask(customizeProductDetailActivity, z, resultCallback, 1));
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
        Exception error = (Exception) this.second;
        ((AnalyticsListener) obj).O(eventTime, error);
    }
}

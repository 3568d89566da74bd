/*
 * Reacts to a finished filter request by resolving the current category and showing its filtered
 * categories. In its event role it instead forwards an event time and a string to an analytics
 * listener's T. onResult reads the fields as a fragment and an AtomicReference; invoke reads the
 * same fields as an event time and a string.
 */
package app.analytics;

import app.checkout.FilterRequests;
import app.media.ListenerGroup;
import app.model.CategoryRecord;
import app.util.AppSettings;
import app.util.ResultCallback;
import app.util.ShopUtils;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.fragment.filters.FilterCategoriesFragment;

import java.util.concurrent.atomic.AtomicReference;

public final class FilterCategoriesCallback implements ListenerGroup.Event, ResultCallback {
    public final Object first;
    public final Object second;

    public FilterCategoriesCallback(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onResult(boolean z) {
        FilterCategoriesFragment filterCategoriesFragment = (FilterCategoriesFragment) this.first;
        AtomicReference atomicReference = (AtomicReference) this.second;
        int i = FilterCategoriesFragment.CLASS_INIT;
        // A false result does nothing, and the fragment keeps what it already shows.
        if (z) {
            CategoryRecord categoryRecord = ShopUtils.findCategory(io.realm.Realm.getDefaultInstance(), AppSettings.categoryKey(((CommonFiltersActivity) filterCategoriesFragment.getActivity()).categoryId));
            // When no stored category matches, the reference keeps its earlier id, and that id
            // builds the query; the host activity must be a CommonFiltersActivity or the casts
            // fail.
            if (categoryRecord != null) {
                atomicReference.set(categoryRecord.getId());
            }
            filterCategoriesFragment.showCategories(FilterRequests.buildQuery((String) atomicReference.get(), ((CommonFiltersActivity) filterCategoriesFragment.getActivity()).filterQuery, 0, ((CommonFiltersActivity) filterCategoriesFragment.getActivity()).sortType));
        }
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
        String str = (String) this.second;
        ((AnalyticsListener) obj).T(eventTime, str);
    }
}

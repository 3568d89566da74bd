/*
 * Dual-role holder whose three fields are cast according to the method called. define writes a
 * Collection fragment into a GraphQL query from a product id list, a product handle and a modal
 * type. invoke forwards an event time, load info and media info to an analytics listener's o
 * callback. The constructor arguments must therefore match the interface the object is handed to.
 */
package app.analytics;

import app.media.ListenerGroup;
import app.model.ModalType;
import app.screens.CollectionProductsQuery;
import app.source.LoadInfo;
import app.source.MediaInfo;
import app.storefront.RequestFactory;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import java.util.ArrayList;

public final class CollectionQueryWriter implements ListenerGroup.Event, RequestFactory.CollectionQueryDefinition {
    public final Object first;
    public final Object second;
    public final Object third;

    public CollectionQueryWriter(Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public void define(RequestFactory.CollectionQuery it) {
        ArrayList productIds = (ArrayList) this.first;
        String productHandle = (String) this.second;
        ModalType modalType = (ModalType) this.third;
        it.startFragment("Collection");
        new RequestFactory.CollectionFields(it.query).addSubQuery(new CollectionProductsQuery(productIds, productHandle, modalType), androidx.constraintlayout.core.state.CollectionProductArguments.FIRST_PAGE);
        // The closing brace ends the fragment body after the products sub-query, which is
        // requested with the FIRST_PAGE argument.
        it.query.append('}');
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
        LoadInfo loadEventInfo = (LoadInfo) this.second;
        MediaInfo mediaLoadData = (MediaInfo) this.third;
        AnalyticsListener listener = (AnalyticsListener) obj;
        listener.o(eventTime, loadEventInfo, mediaLoadData);
    }
}

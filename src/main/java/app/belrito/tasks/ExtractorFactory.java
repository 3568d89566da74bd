/*
 * Another stateless multi-role type with four interchangeable shared instances. It supplies a new
 * FlacExtractor per extractor request and reads a single long from a cursor for the event
 * database. When a feature gate completes with true it enables and starts MonitorManager. It also
 * writes the checkout order-totals selection that AmrExtractorFactory uses as its node query in
 * the default case.
 */
package app.belrito.tasks;

import android.database.Cursor;
import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;

import java.util.Map;

import common.FeatureGate;
import encoding.DataEncoding;
import guard.CrashShield;
import media.ExtractorProvider;
import monitor.MonitorManager;
import query.RequestFactory;
import store.EventDatabase;
import support.QuerySupport;

public final class ExtractorFactory implements FeatureGate.Callback, EventDatabase.Operation, com.google.crypto.tink.internal.n_2.a_2, ExtractorProvider, RequestFactory.NodeQueryDefinition {
    public static final ExtractorFactory INSTANCE = new ExtractorFactory();

    public static final ExtractorFactory CHECKOUT_INSTANCE = new ExtractorFactory();

    public static final ExtractorFactory ORDER_INSTANCE = new ExtractorFactory();

    public static final ExtractorFactory LOCALIZATION_INSTANCE = new ExtractorFactory();

    public Extractor[] createExtractors() {
        FlacExtractor flacExtractor = new FlacExtractor(0);
        return new Extractor[]{flacExtractor};
    }

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        DataEncoding encoding = EventDatabase.ENCODING;
        // Only the first column of the next row is read; an empty cursor yields 0, so callers
        // cannot tell no row from a stored 0.
        boolean moveToNext = cursor.moveToNext();
        if (moveToNext) {
            return Long.valueOf(cursor.getLong(0));
        }
        return Long.valueOf(0);
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return createExtractors();
    }

    @Override
    public void onCompleted(boolean z) {

        if (z) {
            MonitorManager monitorManager = MonitorManager.INSTANCE;
            boolean crashing = CrashShield.isCrashing(MonitorManager.class);

            if (!crashing) {
                try {
                    // enabled is set before start, so it stays true even when start throws and the
                    // throwable goes to CrashShield.
                    MonitorManager.enabled = true;
                    monitorManager.start();

                } catch (Throwable th) {
                    CrashShield.handle(th, MonitorManager.class);
                }

            }
        }

    }

    @Override
    public void define(RequestFactory.NodeQuery builder) {
        int flag = QuerySupport.flag;
        // Everything below lands in builder.query, the same buffer that sb and both wrapping query
        // objects hold.
        builder.startFragment("Checkout");

        // Selects the order totals of the checkout
        StringBuilder sb = builder.query;
        RequestFactory.CheckoutQuery checkoutQuery = new RequestFactory.CheckoutQuery(sb);
        checkoutQuery.startField("order");
        sb.append('{');

        RequestFactory.OrderQuery orderQuery = new RequestFactory.OrderQuery(sb);
        // appendField starts the field through orderQuery, then appends '{' and amount straight to
        // sb; the following currencyCode append supplies the matching '}'.
        StringBuilders.appendField(orderQuery, "totalPrice", sb, '{', "amount");
        androidx.constraintlayout.core.state.CharTextChar.append(sb, ',', "currencyCode", '}');

        StringBuilders.appendField(orderQuery, "totalShippingPrice", sb, '{', "amount");
        androidx.constraintlayout.core.state.CharTextChar.append(sb, ',', "currencyCode", '}');
        StringBuilders.appendField(orderQuery, "totalTax", sb, '{', "amount");

        // Together with the two earlier currencyCode appends, this closes all four blocks opened
        // since the order field: totalPrice, totalShippingPrice, totalTax and order.
        sb.append(',').append("currencyCode").append('}').append('}');
        builder.query.append('}');
    }
}

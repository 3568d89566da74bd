/*
 * Reads from the event database every transport context that at least one stored event refers to.
 * Each row becomes a DeliveryContext with backend name, priority and Base64-decoded extras. It
 * also acts as a feature gate callback that hands TrackingTask to the SDK executor. As a node
 * query definition it selects through a new CheckoutSelection. The two shared instances differ
 * only in kind.
 */
package app.belrito.tasks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import app.checkout.CheckoutSelection;
import common.FeatureGate;
import encoding.DataEncoding;
import guard.CrashShield;
import priority.Priorities;
import query.RequestFactory;
import sdk.SdkSettings;
import store.EventDatabase;
import tracking.TrackingManager;
import tracking.TrackingTask;
import transport.DeliveryContext;
import transport.DeliveryContextData;

public final class TransportContextLoader implements FeatureGate.Callback, EventDatabase.Operation, RequestFactory.NodeQueryDefinition {

    public static final TransportContextLoader FIRST_LOADER = new TransportContextLoader(0);

    public static final TransportContextLoader SECOND_LOADER = new TransportContextLoader(1);

    public final int kind;

    public TransportContextLoader(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        byte[] extras;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        DataEncoding encoding = EventDatabase.ENCODING;
        // The join keeps only contexts with at least one event, and DISTINCT over all four columns
        // including _id yields one row per context even when many events share it.
        Cursor rawQuery = sQLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        try {
            ArrayList arrayList = new ArrayList();
            while (rawQuery.moveToNext()) {
                DeliveryContext.Builder builder = DeliveryContext.builder();
                builder.setBackendName(rawQuery.getString(1));
                // The stored integer is mapped back to a priority through Priorities.fromValue.
                builder.setPriority(Priorities.fromValue(rawQuery.getInt(2)));

                String string = rawQuery.getString(3);

                // A null extras column stays null; otherwise the text is decoded with the default
                // Base64 flags, and malformed text throws IllegalArgumentException out of apply.
                if (string != null) {
                    extras = Base64.decode(string, 0);
                } else {
                    extras = null;
                }

                // The cast requires DeliveryContext.builder() to return a
                // DeliveryContextData.Builder, because extras is set on that type's field
                // directly.
                DeliveryContextData.Builder dataBuilder = (DeliveryContextData.Builder) builder;

                dataBuilder.extras = extras;
                arrayList.add(
                        dataBuilder.build()
                );
            }
            // With no matching rows the result is an empty list, not null.
            return arrayList;
        } finally {
            // The cursor is closed on every exit, including when decoding or building throws.
            rawQuery.close();
        }
    }

    @Override
    public void onCompleted(boolean z) {

        // Ignored on a false completion or while CrashShield marks TrackingManager as crashing.
        if(z) {
            TrackingManager trackingManager = TrackingManager.INSTANCE;
            boolean crashing = CrashShield.isCrashing(TrackingManager.class);

            if(!crashing) {
                try {
                    try {
                        SdkSettings sdkSettings = SdkSettings.INSTANCE;
                        Executor executor = SdkSettings.getExecutor();
                        Runnable runnable = TrackingTask.INSTANCE;
                        // An Exception from getting the executor or submitting the task is
                        // swallowed by the inner catch; only other throwables, such as Errors,
                        // reach CrashShield.
                        executor.execute(runnable);

                    } catch (Exception e) {
                        SdkSettings sdkSettings = SdkSettings.INSTANCE;
                        SdkSettings sdkSettings2 = SdkSettings.INSTANCE;
                    }

                } catch (Throwable th) {
                    CrashShield.handle(th, TrackingManager.class);
                }

            }
        }
    }

    @Override
    public void define(RequestFactory.NodeQuery builder) {
        // Each define call builds a new CheckoutSelection and passes it to builder.select.
        CheckoutSelection selection = new CheckoutSelection();
        builder.select(selection);
    }
}

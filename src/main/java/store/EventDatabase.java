/*
 * Keeps events waiting for delivery in SQLite, with each event row pointing at the
 * transport-context row it belongs to. Every read and write goes through inTransaction, which
 * opens the database with open() and commits only when the operation returns normally. open()
 * keeps retrying until openTimeoutMs has passed, then hands the last failure to
 * ErrorMappingHelper; the tests expect a SynchronizationException to come out of that. A context
 * has to be added first, because addEvent needs the row id that addContext returns.
 */
package store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;
import android.util.Base64;

import java.util.List;

import app.belrito.tasks.ErrorMappingHelper;
import app.belrito.tasks.ExtractorFactory;
import app.belrito.tasks.TransportContextLoader;
import encoding.DataEncoding;
import transport.DeliveryContext;

/** The local store of events waiting for delivery, each kept under its transport context. */
public final class EventDatabase extends SQLiteOpenHelper {
    public static final DataEncoding ENCODING = new DataEncoding("json");

    /**
     * onCreate runs these in order, and transport_contexts comes first because events references
     * it.
     */
    static final String[] SCHEMA = {
            "CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT)",
            "CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL REFERENCES transport_contexts(_id) ON DELETE CASCADE, payload TEXT NOT NULL)"
    };

    /**
     * A single-method interface, so callers can pass lambdas or shared loader objects to
     * inTransaction.
     */
    public interface Operation<T, R> {
        R apply(T t);
    }

    /**
     * How long open() keeps retrying, in uptime milliseconds.
     */
    private final long openTimeoutMs;

    public EventDatabase(Context context, String name, long openTimeoutMs) {
        // Schema version 1 with no cursor factory; SQLiteOpenHelper calls onUpgrade only when this
        // number rises.
        super(context, name, null, 1);
        this.openTimeoutMs = openTimeoutMs;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String statement : SCHEMA) {
            db.execSQL(statement);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Opens the database, retrying until the time-out; then the failure goes to ErrorMappingHelper. */
    SQLiteDatabase open() {
        // Uses the uptime clock, so a change to the wall-clock time cannot shorten or stretch the
        // wait.
        long deadline = SystemClock.uptimeMillis() + openTimeoutMs;
        while (true) {
            try {
                return getWritableDatabase();
            } catch (RuntimeException e) {
                if (SystemClock.uptimeMillis() >= deadline) {
                    return (SQLiteDatabase) ErrorMappingHelper.INSTANCE.apply(e);
                }
                // Example: with 200 ms the loop tries about every 50 ms, roughly five times,
                // before the failure at or after the deadline is mapped.
                SystemClock.sleep(50);
            }
        }
    }

    <R> R inTransaction(Operation<SQLiteDatabase, R> operation) {
        SQLiteDatabase db = open();
        db.beginTransaction();
        try {
            // If the operation throws, setTransactionSuccessful is skipped and endTransaction
            // rolls the writes back.
            R result = operation.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Stores the context, Base64-encoding its extras, and returns its row id. */
    public long addContext(String backendName, int priority, byte[] extras) {
        ContentValues values = new ContentValues();
        values.put("backend_name", backendName);
        values.put("priority", priority);
        // NO_WRAP keeps the text on one line with no line breaks. A null extras is stored as SQL
        // NULL, and the test expects it to read back as null.
        values.put("extras", extras == null ? null : Base64.encodeToString(extras, Base64.NO_WRAP));
        // insertOrThrow raises an SQLException on a failed insert instead of returning -1, so the
        // returned id is always a real row.
        return inTransaction(db -> db.insertOrThrow("transport_contexts", null, values));
    }

    public long addEvent(long contextId, String payload) {
        ContentValues values = new ContentValues();
        values.put("context_id", contextId);
        values.put("payload", payload);
        return inTransaction(db -> db.insertOrThrow("events", null, values));
    }

    /** Each context that has at least one event, once. */
    @SuppressWarnings("unchecked")
    public List<DeliveryContext> loadActiveContexts() {
        return (List<DeliveryContext>) inTransaction(TransportContextLoader.FIRST_LOADER);
    }

    public long countEvents(long contextId) {
        return inTransaction(db -> {
            // COUNT(*) always yields exactly one row, which is 0 for a context with no events.
            Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM events WHERE context_id = ?", new String[]{String.valueOf(contextId)});
            try {
                return (Long) ExtractorFactory.INSTANCE.apply(cursor);
            } finally {
                // The cursor is closed even when the extraction throws.
                cursor.close();
            }
        });
    }
}

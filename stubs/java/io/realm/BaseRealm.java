// Stands in for Realm's BaseRealm: one thread's handle on an in-memory store, and the per-thread object context.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Row;

import java.util.List;

public abstract class BaseRealm {
    public static final ThreadLocal<RealmObjectContext> o = ThreadLocal.withInitial(RealmObjectContext::new);
    public final long h = Thread.currentThread().getId();
    public final RealmConfiguration i;
    public final OsSharedRealm k;

    BaseRealm(String path) {
        i = new RealmConfiguration(path);
        k = OsSharedRealm.get(path);
    }

    /**
     * Only the calling thread is checked here, whereas Realm's checkIfValid also throws once the
     * instance has been closed.
     */
    public void checkIfValid() {
        if (Thread.currentThread().getId() != h) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    // The in-memory store keeps no frozen snapshots.
    public boolean isFrozen() {
        return false;
    }

    public static final class RealmObjectContext {
        public BaseRealm a;
        public Row b;
        public ColumnInfo c;
        public boolean d;
        public List<String> e;

        public void a() {
            a = null;
            b = null;
            c = null;
            d = false;
            e = null;
        }
    }
}

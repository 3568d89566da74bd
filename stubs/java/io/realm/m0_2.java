// Stands in for Realm's default-instance accessor: this thread's handle on the app's default store.
package io.realm;

public final class m0_2 {
    private static final ThreadLocal<Realm> DEFAULT = ThreadLocal.withInitial(() -> new Realm("default.realm"));

    public static Realm P() {
        return DEFAULT.get();
    }
}

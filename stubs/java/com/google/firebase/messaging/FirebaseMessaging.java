// Stands in for the push SDK: g() syncs a local token through PendingRequests; no push service.
package com.google.firebase.messaging;

import app.messaging.PendingRequests;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    /** The auto-init setting; b() tells whether it is on. */
    public static final class AutoInit {
        public volatile boolean enabled = true;

        public boolean b() {
            return enabled;
        }
    }

    public final AutoInit g = new AutoInit();
    public final PendingRequests requests = new PendingRequests();
    public Task<?> tokenTask;

    public static synchronized FirebaseMessaging getInstance() {
        // Built on first call with no app setup; the library's getInstance throws without an
        // initialized default app.
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Starts a token sync; a sync already running is joined. */
    public Task<?> g() {
        tokenTask = requests.request("token", () -> Tasks.forResult(UUID.randomUUID().toString()));
        return tokenTask;
    }
}

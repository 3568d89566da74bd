/*
 * Bundles five services as public final fields: storage, session context, HTTP client, JSON
 * serializer and device info. Code that builds and sends session events takes them all from one
 * object. Each reference is set once in the constructor and never replaced.
 */
package event;

import service.DeviceInfo;
import service.HttpClient;
import service.JsonSerializer;
import session.PreferenceStorage;
import session.SessionContext;

/** What the session start and new-installation events are built from and sent through. */
public final class SessionEventSender {
    public final PreferenceStorage storage;
    public final SessionContext session;
    public final HttpClient httpClient;
    public final JsonSerializer serializer;
    public final DeviceInfo deviceInfo;

    public SessionEventSender(PreferenceStorage storage, SessionContext session, HttpClient httpClient, JsonSerializer serializer, DeviceInfo deviceInfo) {
        this.storage = storage;
        this.session = session;
        this.httpClient = httpClient;
        this.serializer = serializer;
        this.deviceInfo = deviceInfo;
    }
}

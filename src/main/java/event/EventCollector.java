/*
 * Exposes the HandlerChain it is built with as a public final field, so anyone holding the
 * collector reaches that same chain.
 */
package event;

import callback.HandlerChain;
import service.HttpClient;
import service.JsonSerializer;
import session.PreferenceStorage;
import session.SessionContext;

/** Collects the ordinary events; Tracker hands it out from startSession(). */
public final class EventCollector {
    public final HandlerChain handlerChain;

    public EventCollector(PreferenceStorage storage, SessionContext session, HttpClient httpClient, JsonSerializer serializer, HandlerChain handlerChain) {
        this.handlerChain = handlerChain;
    }
}

/*
 * Dual-purpose. As a Volley response listener it hands a JSON response for a search term to a
 * ProfileListener. As an analytics event it reports decoder counters to a listener through e0 and
 * then u, with the constant 1.
 */
package app.analytics;

import app.checkout.ProfileListener;
import app.checkout.RequestErrorLogger;
import app.decoder.DecoderStats;
import app.media.ListenerGroup;

import com.android.volley.Response;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import org.json.JSONObject;

public final class SearchSpringResponseListener implements ListenerGroup.Event, Response.Listener {
    public final Object first;
    public final Object second;

    public SearchSpringResponseListener(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
        DecoderStats decoderCounters = (DecoderStats) this.second;
        AnalyticsListener listener = (AnalyticsListener) obj;
        listener.e0(eventTime, decoderCounters);
        listener.u(eventTime, 1, decoderCounters);
    }

    @Override
    public void onResponse(Object obj) {
        ProfileListener profileListener = (ProfileListener) this.first;
        String searchTerm = (String) this.second;
        JSONObject jSONObject = (JSONObject) obj;
        // If the listener throws while handling the response, the failure is logged with the
        // search term and the listener is called again with false, so one response can reach it
        // twice.
        try {
            profileListener.onComplete(true, jSONObject);
        } catch (Exception e) {
            RequestErrorLogger.logRequestFailure(searchTerm, e, "SearchSpring", "searchSpring", null);
            profileListener.onComplete(false);
        }
    }
}

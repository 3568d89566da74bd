/*
 * Holds one process-wide tracker that wires shared preference storage, session state, HTTP
 * clients, a JSON serializer and the event components together, then exposes them through static
 * methods. configure must run first, since every other static method goes through getInstance,
 * which throws until an instance exists. startSession sends a device-details event when the
 * session is not yet started, plus an install event for a new installation, and hands back the
 * EventCollector. setSdkKey and trackEvent change the SessionContext that those events read, so
 * calls made before startSession shape its payload.
 */
package app.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;

import callback.HandlerChain;

import com.google.gson.GsonBuilder;

import config.SdkConfig;

import event.EventCollector;
import event.EventTracker;
import event.SessionEventSender;

import http.RequestFactory;

import io.relevantbox.android.event.inappnotification.InAppNotificationProcessorHandler;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import json.MapAdapter;

import log.Logs;

import model.EventBuilder;

import notification.TriggerType;

import service.DeviceInfo;
import service.HttpClient;
import service.JsonSerializer;

import session.Listener;
import session.ListenerRegistry;
import session.PreferenceStorage;
import session.SessionContext;
import session.SessionState;

import task.TaskRunner;

import text.StringBuilders;

public final class Tracker {

    public PreferenceStorage storage;
    public SessionContext session;
    public HttpClient collectorClient;
    public HttpClient apiClient;
    public JsonSerializer requestSender;
    public EventCollector eventCollector;
    public DeviceInfo deviceInfo;
    public SessionEventSender sessionSender;
    public ListenerRegistry listenerRegistry;
    public EventTracker eventTracker;
    public InAppNotificationProcessorHandler inAppHandler;

    public static Tracker instance;

    /**
     * Builds every component from one preferences file and one SessionContext, so the collector,
     * session sender and in-app handler share the same storage and session state; the in-app
     * handler receives apiClient while the collector and session sender use collectorClient.
     */
    public Tracker(Context applicationContext, SdkConfig config) {
        SharedPreferences prefs = applicationContext.getSharedPreferences("RB_PREFS", 0);
        this.storage = new PreferenceStorage(prefs);
        this.session = new SessionContext();


        this.collectorClient = new HttpClient(new RequestFactory(), config.sdkKey, config.collectorUrl, "https://api.relevantbox.io:443");
        this.apiClient = new HttpClient(new RequestFactory(), config.sdkKey, config.collectorUrl, "https://api.relevantbox.io:443");

        this.requestSender = new JsonSerializer(new MapAdapter(), new GsonBuilder());

        // The chain is given to the collector first and added to at the end of this constructor;
        // inAppHandler joins it only when the trigger type is PageViewEvent, otherwise nothing is
        // added here.
        HandlerChain handlerChain = new HandlerChain(2);
        this.eventCollector = new EventCollector(storage, session, collectorClient, requestSender, handlerChain);
        this.deviceInfo = new DeviceInfo(applicationContext);
        this.sessionSender = new SessionEventSender(storage, session, collectorClient, requestSender, deviceInfo);
        this.eventTracker = new EventTracker(eventCollector);

        TaskRunner taskRunner = new TaskRunner();
        this.inAppHandler = new InAppNotificationProcessorHandler(eventCollector, storage, session, apiClient, taskRunner, config, deviceInfo);
        this.listenerRegistry = new ListenerRegistry();

        if (config.triggerType == TriggerType.PageViewEvent) {
            ((List) handlerChain.handlers).add(this.inAppHandler);
        }
    }


    /**
     * Each call replaces the current instance with a new one built on the application context, so
     * references taken from the old instance keep pointing at its components.
     */
    public static void configure(Context context, String sdkKey, String collectorUrl) {
        instance = new Tracker(context.getApplicationContext(), new SdkConfig(sdkKey, collectorUrl));
    }

    public static Tracker getInstance() {
        Tracker tracker = Tracker.instance;
        if (tracker == null) {
            throw new IllegalStateException("Xennio.configure(Context context, String sdkKey, String collectorUrl) must be called before getting instance");
        }
        return tracker;
    }

    /**
     * Stores the given string as the session's member id. Null, empty or unchanged values return
     * early without refreshing, so listeners hear onMemberChanged only when the id changes;
     * otherwise the session is refreshed first and then each registered listener is notified.
     */
    public static void setSdkKey(String sdkKey) {
        Tracker tracker = getInstance();
        if (sdkKey == null || "".equals(sdkKey) || sdkKey.equals(tracker.session.memberId)) {
            return;
        }
        SessionContext session = tracker.session;
        session.memberId = sdkKey;
        session.refresh();
        for (Map.Entry entry : tracker.listenerRegistry.listeners.entrySet()) {
            ((Listener) entry.getValue()).onMemberChanged();
        }
    }

    /**
     * Sends nothing; it merges the map into the session's external parameters, which startSession
     * attaches to the session start event via addExtra.
     */
    public static void trackEvent(Map<String, Object> eventMap) {
        getInstance().session.updateExternalParameters(eventMap);
    }


    public static ListenerRegistry getListeners() {
        return getInstance().listenerRegistry;
    }

    public static EventTracker getEventTracker() {
        return getInstance().eventTracker;
    }

    /**
     * When the session is already SESSION_STARTED nothing is sent and the collector is simply
     * returned.
     */
    public static EventCollector startSession() {
        SessionContext session = getInstance().session;
        if (session.sessionState != SessionState.SESSION_STARTED) {
            // Session start event with device details, sent once per session
            SessionEventSender sender = getInstance().sessionSender;
            Objects.requireNonNull(sender);
            try {
                // Session start event; the header also gets a fixed sv value, and null Build
                // fields below are replaced by UNKNOWN.
                EventBuilder event = EventBuilder.create("SS", sender.storage.persistentId, sender.session.getSessionId());
                ((Map) event.header).put("sv", "3.3.3");
                event.memberId(sender.session.memberId);
                ((Map) event.body).put("os", "Android");
                String osVersion = Build.VERSION.RELEASE;
                ((Map) event.body).put("osv", osVersion == null ? "UNKNOWN" : osVersion);
                String manufacturer = Build.MANUFACTURER;
                ((Map) event.body).put("mn", manufacturer == null ? "UNKNOWN" : manufacturer);
                String brand = Build.BRAND;
                ((Map) event.body).put("br", brand == null ? "UNKNOWN" : brand);
                String model = Build.MODEL;
                ((Map) event.body).put("md", model == null ? "UNKNOWN" : model);
                // Unlike the Build fields, op and av are put without an UNKNOWN fallback; av stays
                // null when the package lookup throws.
                String networkOperatorName = ((TelephonyManager) sender.deviceInfo.context.getSystemService("phone"))
                        .getNetworkOperatorName();
                ((Map) event.body).put("op", networkOperatorName);
                DeviceInfo info = sender.deviceInfo;
                Objects.requireNonNull(info);
                String appVersion = null;
                try {
                    appVersion = info.context.getPackageManager().getPackageInfo(info.context.getPackageName(), 0).versionName;
                } catch (Exception ignored) {
                }
                ((Map) event.body).put("av", appVersion);
                // zn is the raw offset from UTC in whole hours, excluding daylight saving;
                // conversion truncates, so 10800000 ms gives 3 and -16200000 ms (minus four and a
                // half hours) gives -4.
                int rawOffset = new GregorianCalendar().getTimeZone().getRawOffset();
                String zoneOffsetHours = Long.toString(TimeUnit.HOURS.convert(rawOffset, TimeUnit.MILLISECONDS));
                ((Map) event.body).put("zn", zoneOffsetHours);
                // Width and height come from the system display metrics, in pixels.
                Integer screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                ((Map) event.body).put("sw", screenWidth);
                Integer screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
                ((Map) event.body).put("sh", screenHeight);
                String displayLanguage = Locale.getDefault().getDisplayLanguage();
                ((Map) event.body).put("ln", displayLanguage);
                // rt is read before newInstallation is cleared below, so the first session after
                // install reports rt false and later ones report true.
                Boolean returning = !sender.storage.newInstallation;
                ((Map) event.body).put("rt", returning);
                event.addExtra(sender.session.externalParameters);
                Map map = event.toMap();
                String payload = sender.serializer.serialize(map);
                sender.httpClient.post(payload);
            } catch (Exception e) {
                // A failure while building or posting is only logged; the state is still set to
                // SESSION_STARTED next, so the event is not resent on the next call.
                Logs.logError(e, StringBuilders.of("Session start error: "), "RB");
            }
            session.sessionState = SessionState.SESSION_STARTED;

            // First session after installation also reports the new installation
            if (getInstance().storage.newInstallation) {
                SessionEventSender installSender = getInstance().sessionSender;
                Objects.requireNonNull(installSender);
                try {
                    // The install event carries only the ids and member id, none of the device
                    // fields.
                    EventBuilder event = EventBuilder.create("NI", installSender.storage.persistentId, installSender.session.getSessionId());
                    event.memberId(installSender.session.memberId);
                    Map map = event.toMap();
                    String payload = installSender.serializer.serialize(map);
                    installSender.httpClient.post(payload);
                } catch (Exception e) {
                    Logs.logError(e, StringBuilders.of("New Installation error: "), "RB");
                }
                // Cleared even when the post failed, so this instance attempts the install event
                // at most once.
                getInstance().storage.newInstallation = false;
            }
        }

        // Returns the instance's collector whether or not events were sent.
        return getInstance().eventCollector;
    }
}

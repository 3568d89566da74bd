/*
 * A handler built from the SDK's collector, storage, session, HTTP client, task runner, config and
 * device info. Its constructor stores none of them, so an instance carries no state.
 */
package io.relevantbox.android.event.inappnotification;

import config.SdkConfig;
import event.EventCollector;
import service.DeviceInfo;
import service.HttpClient;
import session.PreferenceStorage;
import session.SessionContext;
import task.TaskRunner;

/** The in-app notification handler of the event chain; no event reaches it in this app. */
public final class InAppNotificationProcessorHandler {

    public InAppNotificationProcessorHandler(EventCollector collector, PreferenceStorage storage, SessionContext session, HttpClient apiClient, TaskRunner taskRunner, SdkConfig config, DeviceInfo deviceInfo) {
    }
}

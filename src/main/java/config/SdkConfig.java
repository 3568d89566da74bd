/*
 * Holds the tracker's start-up values. The key and collector URL are fixed at construction, while
 * the trigger type starts as PageViewEvent and can be reassigned.
 */
package config;

import notification.TriggerType;

/** What the tracker is started with: its key, the collector it posts to and the in-app trigger. */
public final class SdkConfig {
    public final String sdkKey;
    public final String collectorUrl;
    public TriggerType triggerType = TriggerType.PageViewEvent;

    public SdkConfig(String sdkKey, String collectorUrl) {
        this.sdkKey = sdkKey;
        this.collectorUrl = collectorUrl;
    }
}

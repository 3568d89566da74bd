/*
 * Packs a target object and an integer kind into one Runnable, so a single class can serve several
 * small deferred jobs; run switches on kind and casts the target to the type that kind expects.
 * Kinds 0 to 6 release analytics listeners, touch Firebase messaging, refresh a basket, warn about
 * required address fields, hide a web view's progress view, answer a live-config prompt or clear a
 * chat indicator. Any other kind runs the target as a Runnable. A target whose type does not match
 * its kind throws ClassCastException.
 */
package app.analytics;

import app.media.ListenerGroup;
import app.playback.TimedEvent;
import app.resource.StringIds;
import app.screens.LiveConfigHandler;
import app.util.AlertDialogBuilder;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonPreviewWebViewActivity;
import com.belrito.base.activity.LiveConfigActivity;
import com.belrito.base.activity.chat.ChatScreen;

// Runs one of several small tasks; kind selects which one applies to the target.
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector analyticsCollector = (com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector) this.target;
                // The release event gets its own event time, which is stored in eventTimes under
                // 1036 and queued under the same key; queued events are flushed before
                // listeners.release() is called.
                AnalyticsListener.EventTime generatePlayingMediaPeriodEventTime = analyticsCollector.generatePlayingMediaPeriodEventTime();
                TimedEvent releaseEvent = new TimedEvent(generatePlayingMediaPeriodEventTime);
                analyticsCollector.eventTimes.put(1036, generatePlayingMediaPeriodEventTime);
                ListenerGroup listeners = analyticsCollector.listeners;
                listeners.queue(1036, releaseEvent);
                listeners.flush();
                analyticsCollector.listeners.release();
                return;
            case 1:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                // g() runs only when g.b() returns true; otherwise this kind ends with no effect.
                if (firebaseMessaging.g.b()) {
                    firebaseMessaging.g();
                    return;
                }
                return;
            case 2:
                CommonBasketActivity commonBasketActivity = (CommonBasketActivity) this.target;
                commonBasketActivity.refreshBasket();
                return;
            case 3:
                CommonChooseAdressActivity commonChooseAdressActivity = (CommonChooseAdressActivity) this.target;
                int i3 = CommonChooseAdressActivity.CLASS_INIT;
                // The dialog shows the required-fields message with an upper-cased OK label.
                new AlertDialogBuilder(commonChooseAdressActivity).showMessage(commonChooseAdressActivity.getString(StringIds.address_required_fields_text), commonChooseAdressActivity.getString(StringIds.button_title_ok).toUpperCase(), null, false);
                return;
            case 4:
                ((CommonPreviewWebViewActivity.WebClient) this.target).outerActivity.progressView.setVisibility(8);
                return;
            case 5:
                LiveConfigHandler liveConfigHandler = (LiveConfigHandler) this.target;
                int i4 = LiveConfigActivity.CLASS_INIT;
                liveConfigHandler.reply("YES");
                return;
            case 6:
                ((ChatScreen) this.target).indicatorView.setActivated(false);
                return;
            default:
                // Any Exception thrown by the wrapped Runnable is swallowed so the calling thread
                // keeps running; Errors are not caught and still propagate.
                Runnable runnable = (Runnable) this.target;
                try {
                    runnable.run();
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }
}

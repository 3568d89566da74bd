/*
 * Shows a text bubble in a PopupWindow dropped from its anchor, ties it to the anchor's scrolling
 * through a ViewTreeObserver listener, and schedules its own end. show builds the views, opens the
 * window and registers the listener; dismiss removes the listener and closes the window, so every
 * shown bubble should end through dismiss for the listener to go.
 */
package app.bundle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import app.resource.R;

/** A tooltip bubble over or under an anchor view, with an arrow pointing at the anchor. */
public class TooltipPopupController {
    /** Shown this long before the bubble dismisses itself. */
    public static final long DISPLAY_TIME = 6000;

    /**
     * Weak, so a pending bubble does not keep the anchor's screen alive; show and dismiss both
     * skip the anchor once it has been collected.
     */
    public final WeakReference<View> anchorViewRef;
    public final String text;
    public PopupWindow popupWindow;
    public PopupContent popupContent;
    /**
     * One instance for the controller's life, so dismiss removes the same listener that show
     * registered.
     */
    private final PopupScrollListener scrollListener = new PopupScrollListener(this);

    public TooltipPopupController(String text, View anchor) {
        this.text = text;
        this.anchorViewRef = new WeakReference<>(anchor);
    }

    public void show() {
        View anchor = anchorViewRef.get();
        if (anchor == null) return;
        // Inflated without a parent, so the window sizes the bubble by WRAP_CONTENT.
        popupContent = new PopupContent(LayoutInflater.from(anchor.getContext()).inflate(R.layout.tooltip, null));
        popupContent.body.setText(text);
        popupContent.view.setOnClickListener(new MultiClickListener(this, 0));
        popupWindow = new PopupWindow(popupContent.view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(anchor);
        anchor.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        // Run once now, so the scroll handling also applies to the first showing.
        scrollListener.onScrollChanged();
        anchor.postDelayed(new MultiTaskRunnable(this, 0), DISPLAY_TIME);
    }

    public void dismiss() {
        View anchor = anchorViewRef.get();
        if (anchor != null) anchor.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        // Null until show has built the window, so dismiss before show only removes the listener.
        if (popupWindow != null) popupWindow.dismiss();
    }

    /** The bubble's views. */
    public static class PopupContent {
        public final View view;
        public final View topArrow;
        public final View bottomArrow;
        public final TextView body;

        PopupContent(View view) {
            this.view = view;
            topArrow = view.findViewById(R.id.top_arrow);
            bottomArrow = view.findViewById(R.id.bottom_arrow);
            body = view.findViewById(R.id.tooltip_text);
        }
    }
}

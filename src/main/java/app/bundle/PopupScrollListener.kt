/*
 * On every scroll change in the observed view tree, swaps the tooltip's arrows so the visible one
 * points at the anchor. The bottom arrow shows when the popup sits above the anchor, and the top
 * arrow otherwise. Nothing happens if CrashShield flags the controller class, the weakly held
 * anchor is gone, or the popup is null or hidden.
 */
package app.bundle

import android.view.View
import android.view.ViewTreeObserver

import crashshield.CrashShield

class PopupScrollListener(val owner: TooltipPopupController) :
    ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        if (CrashShield.isCrashing(TooltipPopupController::class.java)) {
            return
        }

        try {
            if (this.owner.anchorViewRef.get() != null) {
                val popup = this.owner.popupWindow
                val arrowViews = this.owner.popupContent
                if (popup != null && popup.isShowing) {
                    // isAboveAnchor is true when PopupWindow placed the popup above its anchor.
                    // The arrow at the popup's bottom edge then faces the anchor.
                    if (popup.isAboveAnchor) {
                        if (arrowViews != null) {
                            arrowViews.topArrow.visibility = View.INVISIBLE
                            arrowViews.bottomArrow.visibility = View.VISIBLE
                        }
                    } else {
                        if (arrowViews != null) {
                            arrowViews.topArrow.visibility = View.VISIBLE
                            arrowViews.bottomArrow.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        } catch (th: Throwable) {
            CrashShield.handleThrowable(th, TooltipPopupController::class.java)
        }

    }
}

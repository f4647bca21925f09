/*
 * Scroll listener attached to a list popup that reacts only to scroll-state changes. When the user
 * starts a touch scroll, it takes the owner's pending runnable off the owner's handler and runs it
 * at once.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener {
    public final ListPopup owner;

    public PopupScrollListener(ListPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onScroll(AbsListView view, int i, int i2, int i3) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int i) {
        ListPopup popup = this.owner;
        PopupRunnable runnable = popup.pendingRunnable;
        PopupWindow popupWindow = popup.popupWindow;
        // On touch scroll, run the pending task now unless no input method is used
        if (i == 1 && popupWindow.getInputMethodMode() != 2 && popupWindow.getContentView() != null) {
            // The runnable is removed from the handler before it is run directly, so it does not
            // run a second time from the queue.
            popup.handler.removeCallbacks(runnable);
            runnable.run();
        }
    }
}

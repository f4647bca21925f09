package unnamed;

import android.view.View;

/**
 * Ends the offline banner's fade-out by taking it out of the layout. Kind 0 follows a reconnect, where
 * the pin turned green, and turns it back for the next time; kind 1 follows a dismissal.
 */
public final class OfflineHideAction implements Runnable {
    public final OfflineOverlay overlay;
    public final byte kind;

    public OfflineHideAction(OfflineOverlay overlay, byte kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public final void run() {
        OfflineOverlay overlay = this.overlay;
        // A banner shown again during the fade stays.
        if (overlay.shown) {
            return;
        }
        overlay.root.setVisibility(View.GONE);
        if (this.kind == 0) {
            overlay.pinView.active = false;
        }
    }
}

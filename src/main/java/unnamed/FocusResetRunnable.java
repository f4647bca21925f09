/*
 * Deferred zoom reset for the map: when run and not cancelled, it animates the zoom around the
 * viewport's center point, then clears the shared state's pending reset.
 */
package unnamed;

import android.graphics.PointF;

public final class FocusResetRunnable implements java.lang.Runnable {
    public FocusResetRunnable(MapState state) {
        this.state = state;
        this.cancelled = false;
    }

    @Override
    public final void run() {
        // Setting cancelled before the run makes it a no-op.
        if (!this.cancelled) {
            MapState mapState = this.state;
            PointF center = new PointF(((MapCamera) mapState.camera).viewport.getWidth() / 2.0F, ((MapCamera) mapState.camera).viewport.getHeight() / 2.0F);
            ((MapAnimationController) mapState.animator).animateZoom(false, center, true);
            mapState.pendingReset = null;
        }
    }


    public boolean cancelled;
    public final MapState state;
}

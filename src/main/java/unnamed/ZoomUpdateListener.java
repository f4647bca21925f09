/*
 * Casts each animated value to Float and widens it to a double zoom level, which the controller's
 * registry applies about one focal point fixed when the listener is made.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.PointF;

/**
 * Applies each frame of a zoom animator to the map's camera.
 */
public final class ZoomUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MapAnimationController controller;
    public final PointF focalPoint;

    public ZoomUpdateListener(MapAnimationController controller, PointF focalPoint) {
        this.controller = controller;
        this.focalPoint = focalPoint;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Every frame zooms about the same screen point, so that point stays put while the zoom
        // changes.
        this.controller.registry.setZoom(((Float) animation.getAnimatedValue()).doubleValue(), this.focalPoint);
    }
}

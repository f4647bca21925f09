/*
 * Viewport values for map animation: scale limits, pivot, offsets and current scale, with a zoom
 * step derived from the base zoom factor.
 */
package unnamed;

import android.graphics.PointF;

public final class ViewportState {
    public final float minScale;
    public final float maxScale;
    public final float pivot;
    public boolean usesViewCenter;
    public double offsetX;
    public double offsetY;
    public float scale;
    public final MapAnimationController owner;
    public final double zoomStep;

    public ViewportState(MapAnimationController owner, double baseZoomFactor, float minScale, float maxScale, float pivot) {
        this.owner = owner;
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.pivot = pivot;
        // Example: a base factor of 250 gives a zoom step of 1.0.
        this.zoomStep = baseZoomFactor * 0.004;
    }

    public final PointF anchorPoint(GestureState anchor) {
        MapCamera cam = owner.mapCamera;
        // With usesViewCenter set, the anchor is the middle of the camera surface, such as (540,
        // 960) for a 1080 by 1920 surface. Otherwise it is the gesture's focal point.
        if (usesViewCenter) return new PointF(cam.surface.width() / 2f, cam.surface.height() / 2f);
        return anchor.focalPoint;
    }
}

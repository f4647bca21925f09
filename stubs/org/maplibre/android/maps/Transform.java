package org.maplibre.android.maps;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.geometry.LatLng;

/**
 * Stand-in for MapLibre Android's Transform: it holds the camera (target, zoom, tilt, bearing
 * and content padding) that the Projection works from.
 */
public final class Transform {
    private final double minZoom;
    private final double maxZoom;
    private CameraPosition position = new CameraPosition(new LatLng(0.0, 0.0), 0.0, 0.0, 0.0, new double[4]);

    Transform(CameraPosition start, double minZoom, double maxZoom) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        if (start != null) {
            apply(start);
        }
    }

    /** The zoom. */
    public double getZoom() {
        return this.position.zoom;
    }

    /** Brings the camera up to date and returns it; the stand-in's camera is always up to date. */
    public CameraPosition invalidateCameraPosition() {
        return this.position;
    }

    /** Jumps to the update's position and tells the map's move listeners. */
    public void moveCamera(MapLibreMap map, CameraUpdate update) {
        CameraPosition next = update.getCameraPosition(map);
        if (next != null) {
            apply(next);
            map.notifyCameraMoved();
        }
    }

    /** Stops a running camera animation; this stand-in moves the camera at once, so none runs. */
    public void cancelTransitions() {
    }

    /** Zooms about the camera target (the stand-in does not keep focalPoint in place). */
    public void setZoom(double zoom, android.graphics.PointF focalPoint) {
        apply(new CameraPosition(null, zoom, -1.0, -1.0, null));
    }

    /** Sets the camera; unset parts (null, or a negative number) keep their current value. */
    final void apply(CameraPosition next) {
        CameraPosition now = this.position;
        LatLng target = next.target != null ? next.target : now.target;
        double zoom = next.zoom >= 0.0 ? Math.min(this.maxZoom, Math.max(this.minZoom, next.zoom)) : now.zoom;
        double tilt = next.tilt >= 0.0 ? next.tilt : now.tilt;
        double bearing = next.bearing >= 0.0 ? next.bearing % 360.0 : now.bearing;
        double[] padding = next.padding != null ? next.padding.clone() : now.padding;
        this.position = new CameraPosition(target, zoom, tilt, bearing, padding);
    }
}

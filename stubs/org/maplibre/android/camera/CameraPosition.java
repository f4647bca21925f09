package org.maplibre.android.camera;

import org.maplibre.android.geometry.LatLng;

/**
 * Stand-in for MapLibre Android's CameraPosition. A null target or padding, or a negative zoom,
 * tilt or bearing, means "keep the current value" when the position is applied to a map.
 */
public final class CameraPosition {
    public final LatLng target;
    public final double zoom;
    public final double tilt;
    public final double bearing;
    /** Content padding in pixels: left, top, right, bottom. */
    public final double[] padding;

    public CameraPosition(LatLng target, double zoom, double tilt, double bearing, double[] padding) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
        this.padding = padding;
    }
}

package unnamed;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.geometry.LatLng;

/**
 * Moves the camera to target. A negative zoom, tilt or bearing, or a null padding, keeps the
 * current value; roll, field of view and altitude are not used by this map.
 */
public final class CameraTarget implements CameraUpdate {
    public final LatLng target;
    public final double zoom;
    public final double tilt;
    public final double bearing;
    public final double[] padding;

    public CameraTarget(LatLng target, double zoom, double tilt, double bearing, double roll, double fieldOfView, double altitude, double[] padding) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
        this.padding = padding;
    }

    @Override
    public final CameraPosition getCameraPosition(org.maplibre.android.maps.MapLibreMap map) {
        return new CameraPosition(target, zoom, tilt, bearing, padding);
    }
}

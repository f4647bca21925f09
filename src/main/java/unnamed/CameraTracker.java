package unnamed;

import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.geometry.LatLng;

/** Camera changes (MapLibre's CameraUpdateFactory). */
public final class CameraTracker {

    private CameraTracker() {
    }

    /** Centres the camera on target at the given zoom (newLatLngZoom). */
    public static CameraUpdate createCenteredRegion(LatLng target, double zoom) {
        return new CameraTarget(target, zoom, -1.0, -1.0, -1.0, -1.0, -1.0, null);
    }
}

package unnamed;

import android.content.res.TypedArray;

import org.maplibre.android.geometry.LatLng;

/** The starting camera read from the map view's attributes; absent values keep the defaults. */
public final class CameraAttributes {
    public final LatLng target;
    public final double zoom;
    public final double tilt;
    public final double bearing;

    public CameraAttributes(TypedArray a) {
        this.bearing = a.getFloat(7, 0.0F);
        this.target = new LatLng(a.getFloat(12, 0.0F), a.getFloat(13, 0.0F));
        this.tilt = a.getFloat(14, 0.0F);
        this.zoom = a.getFloat(15, 0.0F);
    }
}

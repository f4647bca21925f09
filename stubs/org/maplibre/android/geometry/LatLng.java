package org.maplibre.android.geometry;

/**
 * Stand-in for MapLibre Android's LatLng (a latitude/longitude pair); b() and c() are the
 * latitude and longitude getters under the names the code calls.
 */
public final class LatLng {
    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double b() {
        return latitude;
    }

    public double c() {
        return longitude;
    }
}

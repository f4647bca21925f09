package org.maplibre.android.geometry;

/**
 * Stand-in for MapLibre Android's LatLng (a latitude/longitude pair).
 */
public final class LatLng {
    private final double latitude;
    private final double longitude;

    /**
     * Takes any values, unlike MapLibre's LatLng, which throws IllegalArgumentException for a NaN
     * latitude or one beyond ±90.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

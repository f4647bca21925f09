package unnamed;

/** One place watched as a circular geofence: radiusM metres around lat/lng. */
public final class GeofencePlace {
    public final String id;
    public final String name;
    public final double lat;
    public final double lng;
    public final double radiusM;

    public GeofencePlace(String id, String name, double lat, double lng, double radiusM) {
        this.id = id;
        this.name = name;
        this.lat = lat;
        this.lng = lng;
        this.radiusM = radiusM;
    }
}

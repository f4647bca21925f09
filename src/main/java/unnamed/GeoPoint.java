/*
 * Immutable location fix compared by value. equals and hashCode use the same three fields, so
 * equal points hash alike.
 */
package unnamed;

import java.util.Objects;

/** One location fix: latitude, longitude and the time it was recorded (epoch ms). */
public final class GeoPoint {
    public final double lat;
    public final double lng;
    public final long time;

    public GeoPoint(double lat, double lng, long time) {
        this.lat = lat;
        this.lng = lng;
        this.time = time;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof GeoPoint)) {
            return false;
        }
        GeoPoint point = (GeoPoint) other;
        // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, where == would
        // do the reverse.
        return Double.compare(lat, point.lat) == 0 && Double.compare(lng, point.lng) == 0 && time == point.time;
    }

    @Override
    public final int hashCode() {
        // Boxing to Double hashes through the bit pattern, which matches the Double.compare test
        // in equals.
        return Objects.hash(lat, lng, time);
    }

    @Override
    public final String toString() {
        return "GeoPoint(lat=" + lat + ", lng=" + lng + ", time=" + time + ")";
    }
}

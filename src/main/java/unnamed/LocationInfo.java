/*
 * Holds one person's status as an immutable record of eight fields, any of which may be null. Two
 * instances are equal when every field matches, with the point compared by its own equals, and the
 * hash is taken over the same fields, so equal instances hash alike.
 */
package unnamed;

import java.util.Objects;

/**
 * A person's status: kind (at_place, in_transit, stale, paused, viewing_paused...), the server's
 * text, the last point, battery and speed, and the place they are at since when.
 */
public final class LocationInfo {
    public final String kind;
    public final String text;
    public final GeoPoint point;
    /**
     * Boxed so that a missing battery or speed stays null instead of reading as 0.
     */
    public final Integer battery;
    public final Integer speedKmh;
    public final String placeId;
    public final String placeName;
    public final Long since;

    public LocationInfo(String kind, String text, GeoPoint point, Integer battery, Integer speedKmh, String placeId, String placeName, Long since) {
        this.kind = kind;
        this.text = text;
        this.point = point;
        this.battery = battery;
        this.speedKmh = speedKmh;
        this.placeId = placeId;
        this.placeName = placeName;
        this.since = since;
    }

    @Override
    public final boolean equals(Object other) {
        // Also gives false for null, and for any other class.
        if (!(other instanceof LocationInfo)) {
            return false;
        }
        LocationInfo info = (LocationInfo) other;
        // Objects.equals counts two nulls as equal, so two statuses with no point still match.
        return Objects.equals(kind, info.kind) && Objects.equals(text, info.text) && Objects.equals(point, info.point) && Objects.equals(battery, info.battery) && Objects.equals(speedKmh, info.speedKmh) && Objects.equals(placeId, info.placeId) && Objects.equals(placeName, info.placeName) && Objects.equals(since, info.since);
    }

    @Override
    public final int hashCode() {
        // Uses the same eight fields as equals; a change to one method needs the same change to
        // the other.
        return Objects.hash(kind, text, point, battery, speedKmh, placeId, placeName, since);
    }

    @Override
    public final String toString() {
        return "LocationInfo(kind=" + kind + ", text=" + text + ", point=" + point + ", battery=" + battery + ", speedKmh=" + speedKmh + ", placeId=" + placeId + ", placeName=" + placeName + ", since=" + since + ")";
    }
}

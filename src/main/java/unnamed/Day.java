/*
 * A holder with final fields whose equals, hashCode and toString all cover the five fields, so two
 * Day objects built from equal lists and the same distance compare equal. The lists are stored as
 * passed, so changing one afterwards also changes the Day's equality and hash.
 */
package unnamed;

import java.util.ArrayList;

/** One day's track, events, distance, time at places and trips. */
public final class Day {
    public final ArrayList track;
    public final ArrayList events;
    /**
     * Compared in equals with Double.compare, so two NaN distances count as equal, while 0.0 and
     * -0.0 do not.
     */
    public final double distanceKm;
    public final ArrayList timeAt;
    public final ArrayList trips;

    public Day(ArrayList track, ArrayList events, double distanceKm, ArrayList timeAt, ArrayList trips) {
        this.track = track;
        this.events = events;
        this.distanceKm = distanceKm;
        this.timeAt = timeAt;
        this.trips = trips;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Day)) return false;
        Day day = (Day) other;
        return this.track.equals(day.track)
                && this.events.equals(day.events)
                && Double.compare(this.distanceKm, day.distanceKm) == 0
                && this.timeAt.equals(day.timeAt)
                && this.trips.equals(day.trips);
    }

    @Override
    public final int hashCode() {
        // Mixes the fields in the same order as equals with factor 31, and Double.hashCode makes
        // equal distances, NaN included, hash alike.
        int result = this.track.hashCode();
        result = (result * 31 + this.events.hashCode()) * 31
                + Double.hashCode(this.distanceKm);
        result = (result * 31 + this.timeAt.hashCode()) * 31
                + this.trips.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // The text form lists every field in declaration order, using each list's own toString.
        return "Day(track=" + this.track
                + ", events=" + this.events
                + ", distanceKm=" + this.distanceKm
                + ", timeAt=" + this.timeAt
                + ", trips=" + this.trips + ")";
    }
}

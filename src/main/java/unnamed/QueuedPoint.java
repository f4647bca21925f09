/*
 * Immutable record of one queued location fix: id, coordinates, accuracy, an optional battery
 * value and the time it was recorded. Equality, hash and text form all cover every field.
 */
package unnamed;

public final class QueuedPoint {
    public final long id;
    public final double lat;
    public final double lng;
    public final double accuracy;
    public final Integer battery;
    public final long recordedAt;

    public QueuedPoint(long id, double lat, double lng, double accuracy, Integer num, long recordedAt) {
        this.id = id;
        this.lat = lat;
        this.lng = lng;
        this.accuracy = accuracy;
        this.battery = num;
        this.recordedAt = recordedAt;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QueuedPoint)) {
            return false;
        }
        QueuedPoint queuedPoint = (QueuedPoint) other;
        // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, in line with the
        // Double.hashCode values used in hashCode.
        return this.id == queuedPoint.id && Double.compare(this.lat, queuedPoint.lat) == 0 && Double.compare(this.lng, queuedPoint.lng) == 0 && Double.compare(this.accuracy, queuedPoint.accuracy) == 0 && RuntimeChecks.areEqual(this.battery, queuedPoint.battery) && this.recordedAt == queuedPoint.recordedAt;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order, each step multiplied by 31; a null battery adds
        // 0.
        int result = Long.hashCode(this.id) * 31;
        int combined = (Double.hashCode(this.accuracy) + ((Double.hashCode(this.lng) + ((Double.hashCode(this.lat) + result) * 31)) * 31)) * 31;
        Integer num = this.battery;
        return Long.hashCode(this.recordedAt) + ((combined + (num == null ? 0 : num.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "QueuedPoint(id=" + this.id + ", lat=" + this.lat + ", lng=" + this.lng + ", accuracy=" + this.accuracy + ", battery=" + this.battery + ", recordedAt=" + this.recordedAt + ')';
    }
}

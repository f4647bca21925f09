/*
 * Immutable value record of an event's kind, optional place, timestamp and late flag, with
 * field-wise equality, hashing and a readable string form.
 */
package unnamed;

public final class DayEvent {
    public final String kind;
    public final String place;
    public final long at;
    public final boolean late;

    public DayEvent(String str, String str2, long j, boolean z) {
        
        this.kind = str;
        this.place = str2;
        this.at = j;
        this.late = z;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DayEvent) {
                DayEvent dayEvent = (DayEvent) obj;
                // kind is compared directly and so must be non-null, while place goes through a
                // null-tolerant comparison.
                if (this.kind.equals(dayEvent.kind) && RuntimeChecks.areEqual(this.place, dayEvent.place) && this.at == dayEvent.at && this.late == dayEvent.late) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = this.kind.hashCode() * 31;
        String str = this.place;
        // Folds kind, place (0 when null), at and late with the multiplier 31, covering the same
        // fields equals compares.
        return Boolean.hashCode(this.late) + ((Long.hashCode(this.at) + ((hashCode + (str == null ? 0 : str.hashCode())) * 31)) * 31);
    }

    public final String toString() {
        return "DayEvent(kind=" + this.kind + ", place=" + this.place + ", at=" + this.at + ", late=" + this.late + ")";
    }
}

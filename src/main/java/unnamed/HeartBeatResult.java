/*
 * Value holder that pairs a non-null user agent with a list of used dates. Equality, hashing and
 * the text form are built from both fields.
 */
package unnamed;

import java.util.ArrayList;

public final class HeartBeatResult {
    public final String userAgent;
    public final ArrayList usedDates;

    public HeartBeatResult(String str, ArrayList arrayList) {
        if (str == null) {
            // A null userAgent throws through ComponentFactory.throwNullPointer. The throw null
            // after it only ends the branch.
            ComponentFactory.throwNullPointer("Null userAgent");
            throw null;
        }
        this.userAgent = str;
        this.usedDates = arrayList;
    }

    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof HeartBeatResult)) {
            return false;
        }
        HeartBeatResult heartBeatResult = (HeartBeatResult) object;
        return this.userAgent.equals(heartBeatResult.userAgent) && this.usedDates.equals(heartBeatResult.usedDates);
    }

    public final int hashCode() {
        // Both field hashes are mixed with the multiplier 1000003, so equal values give equal
        // hashes.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    public final String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}

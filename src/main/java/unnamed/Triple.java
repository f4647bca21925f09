/*
 * Holds two Integers and an optional third value as an immutable, serializable value; equality,
 * hash code and text form all cover the three fields.
 */
package unnamed;

import java.io.Serializable;

public final class Triple implements Serializable {
    public final Integer first;
    public final Integer second;
    public final Object third;

    /**
     * first and second must be non-null, because equals and hashCode call methods on them; third
     * may be null.
     */
    public Triple(Integer first, Integer second, Integer third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Triple) {
            Triple triple = (Triple) obj;
            if (this.first.equals(triple.first) && this.second.equals(triple.second) && RuntimeChecks.areEqual(this.third, triple.third)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.first.hashCode();
        Object third = this.third;
        // Combines as 31*(31*h(first)+h(second))+h(third), so (1, 2, null) hashes to (31*1+2)*31+0
        // = 1023.
        return (third == null ? 0 : third.hashCode()) + ((this.second.hashCode() + (hashCode * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("(");
        sb.append(this.first);
        sb.append(", ");
        sb.append(this.second);
        sb.append(", ");
        sb.append(this.third);
        sb.append(')');
        return sb.toString();
    }
}

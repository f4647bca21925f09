/*
 * Wraps an array of enum constants as a read-only list whose size is the array length and whose
 * get checks bounds. Membership and position lookups do not scan: they use the argument's ordinal
 * as an index and compare the constant stored there by identity. They therefore assume the array
 * holds each constant at its own ordinal, as an enum's values() array does.
 */
package unnamed;

import java.io.Serializable;

public final class EnumList extends kotlin.collections.AbstractList implements Serializable {
    /**
     * The constructor stores the caller's array as it is, and its order decides every index this
     * list reports.
     */
    public final Enum[] values;

    public EnumList(Enum[] values) {
        this.values = values;
    }

    @Override
    public final int getSize() {
        return values.length;
    }

    @Override
    public final boolean contains(Object o) {
        // Non-enum arguments, including null, fall through to false. For constants {A, B, C},
        // contains(B) reads values[1] and finds B itself. A constant of another enum with ordinal
        // 1 also reads values[1], finds B and fails the identity test.
        if (o instanceof Enum) {
            Enum enumValue = (Enum) o;
            int ordinal = enumValue.ordinal();
            Enum candidate;
            if (ordinal >= 0) {
                Enum[] values = this.values;
                if (ordinal < values.length) {
                    candidate = values[ordinal];
                } else {
                    candidate = null;
                }
            } else {
                candidate = null;
            }
            if (candidate == enumValue) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object get(int i) {
        Enum[] values = this.values;
        int length = values.length;
        if (i >= 0 && i < length) {
            return values[i];
        }
        // Out-of-range indexes, including negatives, go to the exception helper with a message
        // joined from the index, the size and these two labels.
        Exceptions.throwIndexOutOfBounds(LayoutUtils.concatFourParts(i, length, "index: ", ", size: "));
        return null;
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof Enum)) {
            return -1;
        }
        Enum enumValue = (Enum) o;
        int ordinal = enumValue.ordinal();
        Enum candidate;
        if (ordinal >= 0) {
            Enum[] values = this.values;
            if (ordinal < values.length) {
                candidate = values[ordinal];
            } else {
                candidate = null;
            }
        } else {
            candidate = null;
        }
        if (candidate == enumValue) {
            return ordinal;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof Enum)) {
            return -1;
        }
        Enum enumValue = (Enum) o;
        int ordinal = enumValue.ordinal();
        Enum candidate;
        if (ordinal >= 0) {
            Enum[] values = this.values;
            if (ordinal < values.length) {
                candidate = values[ordinal];
            } else {
                candidate = null;
            }
        } else {
            candidate = null;
        }
        // A constant is looked for only at its ordinal, so there is just one slot to check and
        // this always gives the same answer as indexOf.
        if (candidate == enumValue) {
            return ordinal;
        }
        return -1;
    }
}

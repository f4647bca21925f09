/*
 * A Comparator over Comparable values with one byte mode. Two shared instances exist, and
 * reversed() switches between them instead of wrapping a comparator.
 */
package unnamed;

import java.util.Comparator;

/**
 * Compares {@link Comparable} values in their natural order (mode 0) or in reverse order (any
 * other mode).
 */
public final class ComparableOrdering implements Comparator {
    /**
     * Mode 0, with natural order.
     */
    public static final ComparableOrdering NATURAL;
    /**
     * Mode 1, with reversed order.
     */
    public static final ComparableOrdering REVERSED;
    public final byte mode;

    static {
        NATURAL = new ComparableOrdering((byte) 0);
        REVERSED = new ComparableOrdering((byte) 1);
    }

    public ComparableOrdering(byte b) {
        this.mode = b;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Comparable comparable = (Comparable) obj;
                Comparable comparable2 = (Comparable) obj2;
                // getClass() acts as a null check, so a null argument throws NullPointerException
                // rather than being ordered.
                comparable.getClass();
                comparable2.getClass();
                return comparable.compareTo(comparable2);
            default:
                Comparable comparable3 = (Comparable) obj;
                Comparable comparable4 = (Comparable) obj2;
                comparable3.getClass();
                comparable4.getClass();
                // The operands are swapped, so compare(1, 2) is positive in any mode other than 0.
                return comparable4.compareTo(comparable3);
        }
    }

    @Override
    public final Comparator reversed() {
        // Any instance with a non-zero mode, not just REVERSED, gives NATURAL here.
        switch (this.mode) {
            case 0:
                return REVERSED;
            default:
                return NATURAL;
        }
    }
}

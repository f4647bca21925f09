/*
 * Static equality helpers that tolerate null arguments.
 */
package unnamed;

/**
 * Shared static helpers.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Null-safe equality. */
    public static boolean equal(Object a, Object b) {
        // Two nulls are equal; null against non-null is not.
        return a == b || (a != null && a.equals(b));
    }

    public static boolean equalObjects(Object a, Object b) {
        return equal(a, b);
    }
}

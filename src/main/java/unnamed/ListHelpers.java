package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** List helpers of the Kotlin standard library, as the compiled code calls them. */
public final class ListHelpers {
    private ListHelpers() {
    }

    /** A mutable list holding the given elements in order. */
    public static ArrayList newArrayList(Object[] elements) {
        return new ArrayList(Arrays.asList(elements));
    }

    /** A fixed-size list view of the given elements. */
    public static List listOf(Object[] elements) {
        return Arrays.asList(elements);
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}

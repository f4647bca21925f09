/*
 * Static helpers that build lists from varargs and throw ArithmeticException when a count or index
 * overflows.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class CollectionsKt extends CollectionsJvm {
    /**
     * Returns a fixed-size list backed by the given array, so set calls write through to the
     * caller's array; with no elements it returns the shared empty list instead.
     */
    public static List listOf(Object... elements) {
        if (elements.length > 0) {
            List list = Arrays.asList(elements);
            list.getClass();
            return list;
        } else {
            return kotlin.collections.EmptyList.INSTANCE;
        }
    }

    /**
     * Always returns a new, growable ArrayList that holds a copy of the elements, even when none
     * are given.
     */
    public static ArrayList arrayListOf(Object... elements) {
        if (elements.length == 0) {
            return new ArrayList();
        } else {
            Object[] values = elements;
            return new ArrayList(Arrays.asList(values));
        }
    }

    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}

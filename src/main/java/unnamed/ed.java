package unnamed;

import java.util.List;

/**
 * Collection helpers.
 */
public final class ed {
    /** A list copy of the elements, in iteration order. */
    public static List e0(Iterable elements) {
        return kotlin.collections.CollectionsKt.toList(elements);
    }
}

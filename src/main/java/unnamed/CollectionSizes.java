package unnamed;

import java.util.Collection;

/**
 * Collection helpers.
 */
public final class CollectionSizes {
    /** The size of a collection, or 10 for other iterables: a capacity for a copy. */
    public static int sizeOrDefault(Iterable elements) {
        return elements instanceof Collection ? ((Collection) elements).size() : 10;
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Collection helpers (the Kotlin collection functions the code calls). */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** A starting capacity: the size of a collection, else 10. */
    public static int sizeHint(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }

    public static Object firstOrNull(List items) {
        return items.isEmpty() ? null : items.get(0);
    }

    public static Object last(List items) {
        if (items.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return items.get(items.size() - 1);
    }

    /** The first count elements (all of them when there are fewer). */
    public static List take(List items, int count) {
        return new ArrayList(items.subList(0, Math.min(count, items.size())));
    }

    public static List toList(Collection items) {
        return new ArrayList(items);
    }

    public static List copyList(Collection items) {
        return new ArrayList(items);
    }

    public static List listOf(Object... items) {
        return CollectionsKt.listOf(items);
    }

    /** A set in the items' order. */
    public static Set toSet(Iterable items) {
        LinkedHashSet set = new LinkedHashSet();
        for (Object item : items) {
            set.add(item);
        }
        return set;
    }

    /** The mean of the numbers, NaN for none. */
    public static double average(Iterable numbers) {
        double sum = 0.0;
        int count = 0;
        for (Object number : numbers) {
            sum += ((Number) number).doubleValue();
            count++;
        }
        return count == 0 ? Double.NaN : sum / count;
    }

    /**
     * Joins the items with separator between prefix and postfix, each item through transform
     * (String.valueOf when null). Bits of defaults: 2 no prefix, 4 no postfix, 32 no transform.
     */
    public static String joinToString(Iterable items, String separator, String prefix, String postfix, Callback transform, int defaults) {
        StringBuilder builder = new StringBuilder((defaults & 2) != 0 || prefix == null ? "" : prefix);
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            builder.append(transform == null || (defaults & 32) != 0 ? String.valueOf(item) : String.valueOf(transform.invoke(item)));
            if (iterator.hasNext()) {
                builder.append(separator);
            }
        }
        return builder.append((defaults & 4) != 0 || postfix == null ? "" : postfix).toString();
    }

    /** The items in reverse order. */
    public static List reversed(List items) {
        ArrayList copy = new ArrayList(items);
        java.util.Collections.reverse(copy);
        return copy;
    }
}

/*
 * Immutable map stored as keys at even slots and values at the following odd slots. Only the first
 * size pairs count. get scans them in order. Values are copied once at construction. keySet builds
 * a new read-only set on every call.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An immutable map kept as an array of alternating keys and values, in insertion order.
 */
public final class ImmutableArrayMap extends ImmutableMap {
    public final Object[] alternating;
    public final int size;
    public final Collection valueCollection;

    public ImmutableArrayMap(Object[] alternating, int size) {
        this.alternating = alternating;
        this.size = size;
        // For example, alternating [a, 1, b, 2] with size 2 gives values [1, 2].
        Object[] values = new Object[size];
        for (int i = 0; i < size; i++) {
            values[i] = alternating[2 * i + 1];
        }
        this.valueCollection = PackedList.copyOf(values);
    }

    @Override
    public final Object get(Object key) {
        // A null key returns null without scanning, because key.equals cannot be called on it.
        if (key == null) {
            return null;
        }
        // The lookup is a linear scan taking time proportional to size. If a key appears twice,
        // the first pair wins.
        for (int i = 0; i < size; i++) {
            if (key.equals(alternating[2 * i])) {
                return alternating[2 * i + 1];
            }
        }
        return null;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final Set keySet() {
        // The LinkedHashSet keeps insertion order and merges duplicate keys into one.
        return java.util.Collections.unmodifiableSet(new LinkedHashSet(Arrays.asList(keysArray())));
    }

    @Override
    public final Collection values() {
        return valueCollection;
    }

    private Object[] keysArray() {
        Object[] keys = new Object[size];
        for (int i = 0; i < size; i++) {
            keys[i] = alternating[2 * i];
        }
        return keys;
    }

    /** The entry in a slot. */
    public final java.util.Map.Entry entryAt(int index) {
        return new AbstractMap.SimpleImmutableEntry(alternating[2 * index], alternating[2 * index + 1]);
    }
}

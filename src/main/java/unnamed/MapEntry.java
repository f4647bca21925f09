/*
 * Presents one slot of a HashMapStore as a live Map.Entry: getKey, getValue and setValue read and
 * write the store's keys and values arrays at a fixed index, so later changes to that slot show
 * through, while equals and hashCode follow the Map.Entry contract.
 */
package unnamed;

import java.util.Map;

/**
 * A live entry of a HashMapStore slot.
 */
public final class MapEntry implements Map.Entry {
    public final HashMapStore map;
    public final int index;

    public MapEntry(HashMapStore map, int index) {
        this.map = map;
        this.index = index;
    }

    @Override
    public final Object getKey() {
        return map.keys[index];
    }

    @Override
    public final Object getValue() {
        return map.values[index];
    }

    @Override
    public final Object setValue(Object value) {
        // checkIsMutable runs before the array is touched; the replaced value is returned.
        map.checkIsMutable();
        Object old = map.values[index];
        map.values[index] = value;
        return old;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Map.Entry)) {
            return false;
        }
        Map.Entry e = (Map.Entry) other;
        return java.util.Objects.equals(e.getKey(), getKey()) && java.util.Objects.equals(e.getValue(), getValue());
    }

    @Override
    public final int hashCode() {
        Object key = getKey();
        Object value = getValue();
        // A null key or value counts as 0, so an entry from another map with equal key and value
        // hashes the same.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}

/*
 * Shows an ImmutableArrayMap's entries as a read-only set. Size is the map's own, membership looks
 * up the entry's key and compares values, and each iteration copies the entries into a new packed
 * list.
 */
package unnamed;

import java.util.Map;

/**
 * The entry set of an ImmutableArrayMap.
 */
public final class EntrySetView extends Defaults {
    public final ImmutableArrayMap map;

    public EntrySetView(ImmutableArrayMap map) {
        super((byte) 0);
        this.map = map;
    }

    @Override
    public final int size() {
        return map.size;
    }

    @Override
    public final boolean contains(Object other) {
        if (!(other instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) other;
        Object value = map.get(entry.getKey());
        // A missing key gives null here, so an entry whose key is absent is never contained.
        return value != null && value.equals(entry.getValue());
    }

    @Override
    public final BaseListIterator createIterator() {
        Object[] entries = new Object[map.size];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = map.entryAt(i);
        }
        return new ImmutableListIterator(PackedList.copyOf(entries), 0);
    }
}

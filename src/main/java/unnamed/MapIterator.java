/*
 * Walks a HashMapStore's slots in index order, skipping any slot whose hash is negative. Each step
 * yields a MapEntry for kind 0, a key for kind 1, or a value for any other kind. It records the
 * map's modCount at construction, and next and remove throw ConcurrentModificationException if the
 * map has changed by any other route. remove deletes the last returned slot through the map and
 * then adopts the new modCount, so the iterator stays usable after its own removals.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class MapIterator implements Iterator {

    public final byte kind;
    public int expectedModCount;
    public int lastReturned;
    public final HashMapStore map;
    public int index = 0;

    public MapIterator(HashMapStore map, byte kind) {
        this.kind = kind;
        this.map = map;
        this.lastReturned = -1;
        this.expectedModCount = map.modCount;
        advanceToValid();
    }

    public final void checkForComodification() {
        if (map.modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    /**
     * Called after every step and from the constructor, so index always rests on a slot with a
     * non-negative hash or at map.size, and hasNext needs only the bound check.
     */
    public final void advanceToValid() {
        while (index < map.size && map.hashes[index] < 0) {
            index++;
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return index < map.size;
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (kind) {
            case 0:
                checkForComodification();
                if (index >= map.size) {
                    throw new NoSuchElementException();
                }
                int current = index;
                index = current + 1;
                lastReturned = current;
                MapEntry entry = new MapEntry(map, current);
                advanceToValid();
                return entry;
            case 1:
                checkForComodification();
                if (index >= map.size) {
                    throw new NoSuchElementException();
                }
                int currentKey = index;
                index = currentKey + 1;
                lastReturned = currentKey;
                Object key = map.keys[lastReturned];
                advanceToValid();
                return key;
            default:
                checkForComodification();
                if (index >= map.size) {
                    throw new NoSuchElementException();
                }
                int currentValue = index;
                index = currentValue + 1;
                lastReturned = currentValue;
                Object[] mapValues = map.values;
                mapValues.getClass();
                Object value = mapValues[lastReturned];
                advanceToValid();
                return value;
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        checkForComodification();
        // lastReturned is reset to -1 after every removal, so a second remove without a call to
        // next in between fails here.
        if (lastReturned == -1) {
            Exceptions.throwIllegalState("Call next() before removing element from the iterator.");
            return;
        }
        map.checkIsMutable();
        map.removeAt(lastReturned);
        lastReturned = -1;
        expectedModCount = map.modCount;
    }
}

/*
 * A Set stored as two parallel arrays: hashes holds each element's hash code, with 0 used for
 * null, and values holds the element in the same slot. Lookups go through ActivityCounter.indexOf,
 * which returns the matching slot or the bitwise complement of the slot where a new element
 * belongs. Add, remove and addAll shift entries to keep the two arrays aligned and grow or shrink
 * them as needed. Each mutation records size first and throws ConcurrentModificationException if
 * size changed while arrays were being swapped or copied.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Set;

public final class ArraySet implements Collection, Set {
    /**
     * Starts on the shared empty arrays, and clear returns to them; only slots below size hold
     * live entries.
     */
    public int[] hashes = AppInfo.EMPTY_INTS;
    public Object[] values = AppInfo.EMPTY_OBJECTS;
    public int size = 0;

    public ArraySet(int capacity) {
        if (capacity > 0) {
            hashes = new int[capacity];
            values = new Object[capacity];
        }
    }

    /**
     * Index must be below size; removing the only element calls clear instead of copying anything.
     */
    public final Object removeAt(int index) {
        int oldSize = size;
        Object[] oldValues = values;
        Object removed = oldValues[index];
        if (oldSize <= 1) {
            clear();
            return removed;
        }
        int newSize = oldSize - 1;
        int[] oldHashes = hashes;
        int length = oldHashes.length;
        int capacity = 8;
        // The arrays shrink only when they hold more than 8 slots and fewer than a third are in
        // use. The new capacity is 8, or 1.5 times oldSize once oldSize exceeds 8; for example, 60
        // slots with 19 used gives 19 < 20 and a new capacity of 19 + 9 = 28.
        if (length > 8 && oldSize < oldHashes.length / 3) {
            if (oldSize > 8) {
                capacity = oldSize + (oldSize >> 1);
            }
            int[] newHashes = new int[capacity];
            hashes = newHashes;
            values = new Object[capacity];
            // Copies the entries before index, then the entries after it one slot lower, so the
            // removed slot is simply left out of the new arrays.
            if (index > 0) {
                ArrayCopy.copyInts(0, 0, index, oldHashes, newHashes);
                ArrayCopy.copyObjectsWithDefaults(0, index, 6, oldValues, values);
            }
            if (index < newSize) {
                int next = index + 1;
                ArrayCopy.copyInts(index, next, oldSize, oldHashes, hashes);
                ArrayCopy.copyObjects(index, next, oldSize, oldValues, values);
            }
        } else {
            // Without a resize, the tail shifts left one slot in place.
            if (index < newSize) {
                int next = index + 1;
                ArrayCopy.copyInts(index, next, oldSize, oldHashes, oldHashes);
                Object[] currentValues = values;
                ArrayCopy.copyObjects(index, next, oldSize, currentValues, currentValues);
            }
            // The vacated last slot is nulled so the set keeps no reference to the moved element.
            values[newSize] = null;
        }
        if (oldSize != size) {
            throw new ConcurrentModificationException();
        }
        size = newSize;
        return removed;
    }

    /**
     * Null is looked up and stored with hash 0, and an element already present returns false
     * without any change.
     */
    @Override // java.util.Collection, java.util.Set
    public final boolean add(Object obj) {
        int indexOf;
        int hash;
        int oldSize = size;
        if (obj == null) {
            indexOf = ActivityCounter.indexOf(this, null, 0);
            hash = 0;
        } else {
            hash = obj.hashCode();
            indexOf = ActivityCounter.indexOf(this, obj, hash);
        }
        if (indexOf >= 0) {
            return false;
        }
        // A negative result from indexOf encodes the insertion slot; for example, -3 gives ~(-3) =
        // 2.
        int insertAt = ~indexOf;
        int[] oldHashes = hashes;
        // A full array grows to 4 below four elements, to 8 for four to seven, and by half after
        // that; sizes 0, 5 and 8 give 4, 8 and 12.
        if (oldSize >= oldHashes.length) {
            int capacity = 8;
            if (oldSize >= 8) {
                capacity = (oldSize >> 1) + oldSize;
            } else if (oldSize < 4) {
                capacity = 4;
            }
            Object[] oldValues = values;
            hashes = new int[capacity];
            values = new Object[capacity];
            if (oldSize != size) {
                throw new ConcurrentModificationException();
            }
            if (hashes.length != 0) {
                ArrayCopy.copyInts(0, 0, oldHashes.length, oldHashes, hashes);
                ArrayCopy.copyObjectsWithDefaults(0, oldValues.length, 6, oldValues, values);
            }
        }
        // Shifts the tail one slot to the right to open a gap at insertAt in both arrays.
        if (insertAt < oldSize) {
            int[] currentHashes = hashes;
            int next = insertAt + 1;
            ArrayCopy.copyInts(next, insertAt, oldSize, currentHashes, currentHashes);
            Object[] currentValues = values;
            ArrayCopy.copyObjects(next, insertAt, oldSize, currentValues, currentValues);
        }
        // Also guards the write below, which must land inside the possibly reallocated arrays.
        if (oldSize != size || insertAt >= hashes.length) {
            throw new ConcurrentModificationException();
        }
        hashes[insertAt] = hash;
        values[insertAt] = obj;
        size++;
        return true;
    }

    /**
     * The getClass call throws on a null collection. The arrays are pre-sized to current size plus
     * the incoming count, counting duplicates, so the adds that follow do not regrow repeatedly.
     * The result is true if any element was new.
     */
    @Override // java.util.Collection, java.util.Set
    public final boolean addAll(Collection collection) {
        collection.getClass();
        int oldSize = size;
        int required = collection.size() + oldSize;
        int expectedSize = size;
        int[] oldHashes = hashes;
        if (oldHashes.length < required) {
            Object[] oldValues = values;
            hashes = new int[required];
            values = new Object[required];
            if (expectedSize > 0) {
                ArrayCopy.copyInts(0, 0, expectedSize, oldHashes, this.hashes);
                ArrayCopy.copyObjectsWithDefaults(0, this.size, 6, oldValues, this.values);
            }
        }
        if (expectedSize != this.size) {
            throw new ConcurrentModificationException();
        }
        Iterator it = collection.iterator();
        boolean changed = false;
        while (it.hasNext()) {
            changed |= add(it.next());
        }
        return changed;
    }

    @Override // java.util.Collection, java.util.Set
    public final void clear() {
        int i = size;
        if (i != 0) {
            hashes = AppInfo.EMPTY_INTS;
            values = AppInfo.EMPTY_OBJECTS;
            i = 0;
            size = 0;
        }
        if (i != 0) {
            throw new ConcurrentModificationException();
        }
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        return (obj == null ? ActivityCounter.indexOf(this, null, 0) : ActivityCounter.indexOf(this, obj, obj.hashCode())) >= 0;
    }

    /**
     * Stops at the first element this set does not hold, so an empty argument yields true.
     */
    @Override // java.util.Collection, java.util.Set
    public final boolean containsAll(Collection collection) {
        collection.getClass();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Equal to any Set of the same size that contains each of this set's values. A
     * ClassCastException or NullPointerException from the other set's contains counts as not
     * equal.
     */
    @Override // java.util.Set, java.util.Collection
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Set) {
            if (size != ((Set) obj).size()) {
                return false;
            }
            try {
                int count = size;
                for (int i = 0; i < count; i++) {
                    if (!((Set) obj).contains(values[i])) {
                        return false;
                    }
                }
                return true;
            } catch (ClassCastException e) {
                return false;
            } catch (NullPointerException e2) {
                return false;
            }
        }
        return false;
    }

    /**
     * Sums the hash codes stored at insertion, with null counting 0, which is the sum the Set
     * contract requires.
     */
    @Override // java.util.Set, java.util.Collection
    public final int hashCode() {
        int[] currentHashes = hashes;
        int count = size;
        int result = 0;
        for (int i = 0; i < count; i++) {
            result += currentHashes[i];
        }
        return result;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean isEmpty() {
        return size <= 0;
    }

    @Override // java.util.Collection, java.lang.Iterable, java.util.Set
    public final Iterator iterator() {
        return new SetIterator(this);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        int indexOf;
        if (obj == null) {
            indexOf = ActivityCounter.indexOf(this, null, 0);
        } else {
            indexOf = ActivityCounter.indexOf(this, obj, obj.hashCode());
        }
        if (indexOf < 0) {
            return false;
        }
        removeAt(indexOf);
        return true;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        Iterator it = collection.iterator();
        boolean changed = false;
        while (it.hasNext()) {
            changed |= remove(it.next());
        }
        return changed;
    }

    /**
     * Walks from the last slot down, so the left shift inside removeAt moves only entries that
     * have already been visited.
     */
    @Override // java.util.Collection, java.util.Set
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        int i = size - 1;
        boolean changed = false;
        while (-1 < i) {
            if (!collection.contains(values[i])) {
                removeAt(i);
                changed = true;
            }
            i--;
        }
        return changed;
    }

    @Override // java.util.Collection, java.util.Set
    public final int size() {
        return size;
    }

    @Override // java.util.Set, java.util.Collection
    public final Object[] toArray() {
        Object[] currentValues = values;
        int count = size;
        currentValues.getClass();
        CloudFeatures.checkIndex(count, currentValues.length);
        Object[] copy = Arrays.copyOfRange(currentValues, 0, count);
        copy.getClass();
        return copy;
    }

    /**
     * The builder is sized at 14 characters per element as a starting guess.
     */
    @Override // java.util.Set, java.util.Collection
    public final String toString() {
        if (isEmpty()) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(size * 14);
        sb.append('{');
        int count = size;
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            Object obj = values[i];
            // An element that is this set itself prints as "(this Set)" rather than recursing into
            // its own toString.
            if (obj != this) {
                sb.append(obj);
            } else {
                sb.append("(this Set)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * Follows Collection.toArray(T[]): a short array is replaced by a new one of the same
     * component type and exactly size length.
     */
    @Override // java.util.Collection, java.util.Set
    public final Object[] toArray(Object[] array) {
        array.getClass();
        int count = size;
        if (array.length < count) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), count);
        } else if (array.length > count) {
            array[count] = null;
        }
        Object[] currentValues = values;
        ArrayCopy.copyObjects(0, 0, size, currentValues, array);
        return array;
    }
}

/*
 * Walks an ArraySet's values array by position, up to the set's current size. Remove steps the
 * index back by one and deletes at that position, which is the element next() last returned.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates an ArraySet by index; remove takes out the element last returned.
 */
public final class SetIterator implements Iterator {
    public final ArraySet set;
    public int index;
    public boolean canRemove;

    public SetIterator(ArraySet set) {
        this.set = set;
    }

    @Override
    public final boolean hasNext() {
        return index < set.size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object value = set.values[index];
        index++;
        canRemove = true;
        return value;
    }

    @Override
    public final void remove() {
        if (!canRemove) {
            throw new IllegalStateException("Call next() before removing an element.");
        }
        index--;
        set.removeAt(index);
        // Clearing the flag makes a second remove without an intervening next() throw.
        canRemove = false;
    }
}

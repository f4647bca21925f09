/*
 * Moves a cursor over list. next returns the element at the cursor and then advances, previous
 * steps back and then returns, and all three mutators throw.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Read-only list iterator of a reversed view: walks the wrapped view from index on.
 */
public final class ReversedListIterator implements ListIterator {
    public final List list;
    /**
     * The cursor sits between elements: 0 is before the first and list.size() is after the last.
     */
    public int index;

    public ReversedListIterator(List list, int index) {
        this.list = list;
        this.index = index;
    }

    @Override
    public final boolean hasNext() {
        return index < list.size();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment: at index 2, next returns element 2 and leaves the cursor at 3, so a
        // following previous returns element 2 again.
        return list.get(index++);
    }

    @Override
    public final boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Pre-decrement mirrors next: from index 3, previous moves to 2 and returns element 2.
        return list.get(--index);
    }

    @Override
    public final int nextIndex() {
        return index;
    }

    @Override
    public final int previousIndex() {
        // Gives -1 when the cursor is at the start.
        return index - 1;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

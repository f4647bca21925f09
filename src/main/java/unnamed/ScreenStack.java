package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * MainActivity's back stack of screens: a growable circular array, first screen at head. MainActivity
 * reads elements[head] and elements[wrapIndex(size - 1 + head)] directly.
 */
public final class ScreenStack implements Iterable {
    public Object[] elements = new Object[10];
    public int head;
    public int count;

    public final int getSize() {
        return this.count;
    }

    public final boolean isEmpty() {
        return this.count == 0;
    }

    /** Maps a logical position past the end of the array back to its start. */
    public final int wrapIndex(int index) {
        return index >= this.elements.length ? index - this.elements.length : index;
    }

    public final void addLast(Object element) {
        if (this.count == this.elements.length) {
            Object[] grown = new Object[this.elements.length * 2];
            for (int i = 0; i < this.count; i++) {
                grown[i] = this.elements[wrapIndex(this.head + i)];
            }
            this.elements = grown;
            this.head = 0;
        }
        this.elements[wrapIndex(this.head + this.count)] = element;
        this.count++;
    }

    public final Object removeFirst() {
        if (isEmpty()) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        Object element = this.elements[this.head];
        this.elements[this.head] = null;
        this.head = wrapIndex(this.head + 1);
        this.count--;
        return element;
    }

    public final Object removeLast() {
        if (isEmpty()) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        int last = wrapIndex(this.head + this.count - 1);
        Object element = this.elements[last];
        this.elements[last] = null;
        this.count--;
        return element;
    }

    /** The top screen, or null when the stack is empty. */
    public final Object peekLast() {
        return isEmpty() ? null : this.elements[wrapIndex(this.head + this.count - 1)];
    }

    public final boolean contains(Object element) {
        for (int i = 0; i < this.count; i++) {
            if (RuntimeChecks.areEqual(this.elements[wrapIndex(this.head + i)], element)) {
                return true;
            }
        }
        return false;
    }

    /** Bottom to top; a snapshot, so hooks may change the stack while it is walked. */
    @Override
    public final Iterator iterator() {
        Object[] snapshot = new Object[this.count];
        for (int i = 0; i < this.count; i++) {
            snapshot[i] = this.elements[wrapIndex(this.head + i)];
        }
        return java.util.Arrays.asList(snapshot).iterator();
    }
}

/*
 * Provides a read-only List base whose lookups, equality, hashing, sub-lists and iteration are all
 * built on the subclass's size() and get(i). The index-based add, addAll, remove and set shown
 * here throw UnsupportedOperationException. copyOf and fromTrustedArray produce PackedList
 * instances and return the shared PackedList.EMPTY for zero elements, so empty lists share one
 * object. Iterators are ImmutableListIterator instances over this list, starting at a checked
 * index. subList returns this list, EMPTY, or a SubListView built from this list, the start index
 * and the length.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends AbstractBaseList implements List, RandomAccess {
    /**
     * Shared by every listIterator call on an empty list, so iterating an empty list creates no
     * new iterator.
     */
    public static final ImmutableListIterator emptyIterator = new ImmutableListIterator(PackedList.EMPTY, 0);

    /**
     * Keeps objArr without copying or checking it, so the caller must not change it afterwards; i
     * equal to 0 gives the shared EMPTY.
     */
    public static PackedList fromTrustedArray(int i, Object[] objArr) {
        return i == 0 ? PackedList.EMPTY : new PackedList(i, objArr);
    }

    public static PackedList copyOf(Object[] objArr) {
        if (objArr.length == 0) {
            return PackedList.EMPTY;
        }
        // The clone keeps later writes to the caller's array out of the list.
        Object[] objArr2 = objArr.clone();
        int length = objArr2.length;
        for (int i = 0; i < length; i++) {
            // A null element stops the copy and raises NullPointerException with a message naming
            // the index of the first null found.
            if (objArr2[i] == null) {
                ComponentFactory.throwNullPointer(LayoutUtils.concatIntSuffix(i, "at index "));
                return null;
            }
        }
        return fromTrustedArray(length, objArr2);
    }

    @Override
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int i, Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public int copyInto(Object[] objArr) {
        int size = size();
        for (int i = 0; i < size; i++) {
            objArr[i] = get(i);
        }
        return size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        List list = (List) obj;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        // When the other list is RandomAccess, elements are compared by index; otherwise both
        // lists are walked with iterators.
        if (list instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                if (!RuntimeChecks.areEqual(get(i), list.get(i))) {
                    return false;
                }
            }
            return true;
        }
        ImmutableListIterator listIterator = listIterator(0);
        Iterator it = list.iterator();
        // The loop runs while both iterators have elements that match. If ours runs out first, the
        // lists are equal only when the other is also exhausted; a mismatch or an earlier end of
        // the other list gives false.
        do {
            if (!listIterator.hasNext()) {
                return !it.hasNext();
            }
        } while (it.hasNext() && RuntimeChecks.areEqual(listIterator.next(), it.next()));
        return false;
    }

    @Override
    public final BaseListIterator createIterator() {
        return listIterator(0);
    }

    @Override
    public final int hashCode() {
        // Uses the same formula as List.hashCode, so equal lists hash alike; for [a, b] the result
        // is (31 + a.hashCode()) * 31 + b.hashCode().
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            i = (i * 31) + get(i2).hashCode();
        }
        return i;
    }

    public ImmutableList compact() {
        // Lists of zero or one element are returned as they are; larger ones are wrapped in a
        // WrapperList.
        return size() <= 1 ? this : new WrapperList(this);
    }

    @Override
    public int indexOf(Object obj) {
        // null gives -1 without scanning.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        IndexChecks.checkFromToIndex(fromIndex, toIndex, size());
        int i = toIndex - fromIndex;
        // The whole range returns this list and an empty range returns the shared EMPTY; on 5
        // elements, subList(0, 5) is this, subList(2, 2) is EMPTY and subList(1, 4) is a 3-element
        // SubListView.
        if (i == size()) {
            return this;
        }
        if (i == 0) {
            return PackedList.EMPTY;
        }
        return new SubListView(this, fromIndex, i);
    }

    @Override
    public int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final ImmutableListIterator listIterator(int i) {
        int size = size();
        // i may equal size, which gives an iterator positioned after the last element.
        if (i < 0 || i > size) {
            Exceptions.throwIndexOutOfBounds(IndexChecks.indexMessage(i, size, "index"));
            return null;
        }
        return isEmpty() ? emptyIterator : new ImmutableListIterator(this, i);
    }

    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    public ImmutableList(byte b) {
        super(b);
    }
}

/*
 * Gives a read-only collection base in which subclasses supply the storage and iteration, while
 * AbstractCollection builds reads such as contains, toArray and toString on the iterator that
 * createIterator returns.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/**
 * Base of the immutable collections: every change fails; copyInto copies the elements into an
 * array and createIterator makes their iterator.
 */
public abstract class AbstractBaseList extends AbstractCollection {
    public AbstractBaseList(byte kind) {
    }

    public abstract int copyInto(Object[] array);

    public abstract BaseListIterator createIterator();

    @Override
    public Iterator iterator() {
        // Every inherited read walks the elements through this iterator, so a subclass needs only
        // createIterator and size.
        return createIterator();
    }

    @Override
    public final boolean add(Object element) {
        // Being final, these mutators stay failing in every subclass, whatever it stores.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}

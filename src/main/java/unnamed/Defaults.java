/*
 * Gives set equality and set hashing to immutable collections, plus copyInto, which fills an array
 * in iteration order and returns the count written.
 */
package unnamed;

import java.util.Set;

/**
 * Base of the immutable sets: equal to any set with the same elements.
 */
public abstract class Defaults extends AbstractBaseList implements Set {
    public Defaults(byte kind) {
        super(kind);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Set)) {
            return false;
        }
        Set set = (Set) other;
        // For sets, equal sizes plus containsAll in one direction are enough: {a,b} against {b,a}
        // passes, and {a} against {a,b} fails on size.
        return set.size() == size() && containsAll(set);
    }

    @Override
    public int hashCode() {
        return RuntimeChecks.setHashCode(this);
    }

    @Override
    public int copyInto(Object[] array) {
        int i = 0;
        for (Object element : this) {
            array[i++] = element;
        }
        return i;
    }
}

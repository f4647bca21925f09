package unnamed;

/**
 * Base of read-only list views whose size is given by size2().
 */
public abstract class AbstractList extends java.util.AbstractList {
    public AbstractList(int kind) {
    }

    public abstract int size2();

    @Override
    public final int size() {
        return size2();
    }
}

package unnamed;

/**
 * A map whose entries are kept in arrays and reached by index.
 */
public abstract class IndexedMap {
    public int size;

    public abstract Object keyAt(int index);

    public abstract Object valueAt(int index);

    public abstract Object setValueAt(int index, Object value);

    public abstract Object removeAt(int index);
}

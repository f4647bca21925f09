package unnamed;

/**
 * An immutable list over the first size elements of an array that nobody else changes.
 */
public final class PackedList extends ImmutableList {
    public static final PackedList EMPTY = new PackedList(0, new Object[0]);
    public final int size;
    public final Object[] array;

    public PackedList(int size, Object[] array) {
        super((byte) 0);
        this.size = size;
        this.array = array;
    }

    @Override
    public final Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(IndexChecks.indexMessage(index, size, "index"));
        }
        return array[index];
    }

    @Override
    public final int size() {
        return size;
    }
}

/*
 * Maps each index onto the backing list shifted by offset, and never copies elements. For example,
 * with offset 2 and length 3, get(1) returns list.get(3) and get(3) throws.
 */
package unnamed;

/**
 * An immutable view of length elements of a list, starting at offset.
 */
public final class SubListView extends ImmutableList {
    public final ImmutableList list;
    public final int offset;
    public final int length;

    public SubListView(ImmutableList list, int offset, int length) {
        super((byte) 0);
        this.list = list;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        // Bounds are checked against length rather than the backing list, so no index outside the
        // window ever reaches the backing list.
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException(IndexChecks.indexMessage(index, length, "index"));
        }
        return list.get(index + offset);
    }

    @Override
    public final int size() {
        return length;
    }
}

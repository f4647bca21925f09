package unnamed;

/**
 * A compact copy of an immutable list, holding its own array of the elements.
 */
public final class WrapperList extends ImmutableList {
    public final Object[] elements;

    public WrapperList(ImmutableList list) {
        super((byte) 0);
        this.elements = list.toArray();
    }

    @Override
    public final Object get(int index) {
        return elements[index];
    }

    @Override
    public final int size() {
        return elements.length;
    }
}

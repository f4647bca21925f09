/*
 * The single empty immutable set: size is always zero, and every iterator walks the shared empty
 * packed list.
 */
package unnamed;


/**
 * The empty immutable set.
 */
public final class FidoConfig extends Defaults {
    public static final FidoConfig EMPTY = new FidoConfig();

    private FidoConfig() {
        super((byte) 0);
    }

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final BaseListIterator createIterator() {
        return new ImmutableListIterator(PackedList.EMPTY, 0);
    }
}

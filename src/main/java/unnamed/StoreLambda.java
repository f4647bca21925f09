package unnamed;

/**
 * The parts DataStoreHolder hands to its store: kind 0 makes the data that replaces an
 * unreadable file (no values), kind 1 the migrations for a context (none).
 */
public final class StoreLambda implements Callback {
    public final DataStoreHolder holder;
    public final byte kind;

    public StoreLambda(DataStoreHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return new StoreResult();
            default:
                return kotlin.collections.CollectionsKt.emptyList();
        }
    }
}

package unnamed;

/**
 * The file side of a data store: its file storage (registry) and the connection to the file,
 * opened on first use (lazyStorage, a FileStorage).
 */
public final class DataStoreCore {
    public final DataStoreRegistry registry;
    public final LazyValue lazyStorage;

    public DataStoreCore(DataStoreRegistry registry) {
        this.registry = registry;
        this.lazyStorage = new LazyValue(new FileDataStoreProvider(this, (byte) 1));
    }
}

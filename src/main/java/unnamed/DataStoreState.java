package unnamed;

/**
 * Data read from a data store's file, with the version it was read at.
 */
public class DataStoreState {
    public final int version;

    public DataStoreState(int version) {
        this.version = version;
    }
}

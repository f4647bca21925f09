package unnamed;

/**
 * Data of a data store that is read and current.
 */
public class StoreData extends DataStoreState {
    public StoreData(int version) {
        super(version);
    }
}

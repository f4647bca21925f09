package unnamed;

/**
 * Data of a data store that is read and current.
 */
public class ki extends DataStoreState {
    public ki(int version) {
        super(version);
    }
}

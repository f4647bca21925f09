package unnamed;

/**
 * Data of a data store that is read and current.
 */
public class ki extends ns0 {
    public ki(int version) {
        super(version);
    }
}

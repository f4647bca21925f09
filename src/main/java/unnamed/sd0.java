package unnamed;

/**
 * Base of the states an operation reports.
 */
public abstract class sd0 {
    public sd0() {
    }
}

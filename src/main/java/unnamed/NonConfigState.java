package unnamed;

/**
 * Fragment state kept across configuration changes.
 */
public class NonConfigState {
    public boolean isStateSaved;
}

package unnamed;

/**
 * Callbacks told about selection changes.
 */
public interface SelectionCallbacks {
}

package unnamed;

/**
 * Slot for the latest value of one combined source.
 */
public interface Holder {
}

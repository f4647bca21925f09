package unnamed;

/**
 * Marker interface of a binder-backed state tracker.
 */
public interface StateTracker {
}

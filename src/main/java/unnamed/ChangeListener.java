package unnamed;

/**
 * Told when shared state changes while it is not paused.
 */
public interface ChangeListener {
    void onChange();
}

package unnamed;

/**
 * Told when shared state is paused.
 */
public interface CallbackData {
    void notifyPaused();
}

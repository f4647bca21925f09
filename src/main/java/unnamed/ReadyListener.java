package unnamed;

/**
 * Told when a component becomes ready or stops being ready.
 */
public interface ReadyListener {
    void setReady(boolean ready);
}

package unnamed;

/**
 * Supplies the thread that an event loop runs on.
 */
public abstract class ThreadProvider {
    public abstract Thread getThread();
}

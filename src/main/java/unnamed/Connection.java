package unnamed;

/**
 * An open connection that must be closed when it is no longer used.
 */
public interface Connection {
    void close();
}

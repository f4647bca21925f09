package unnamed;

/**
 * Told when a client connects to its remote service or the connection is suspended.
 */
public interface ConnectionListener {
}

package unnamed;

/**
 * A call waiting for its response.
 */
public interface PendingCall {
    /** Fails the call unless it has completed; true when this failed it. */
    boolean trySetException(Exception error);
}

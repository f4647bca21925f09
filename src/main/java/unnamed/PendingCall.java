package unnamed;

/**
 * A call waiting for its response.
 */
public interface PendingCall {
}

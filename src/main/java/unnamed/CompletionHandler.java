package unnamed;

/**
 * Told when a job completes, with the cause of a failure or null.
 */
public interface CompletionHandler {
    void invoke(Throwable cause);
}

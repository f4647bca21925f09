package unnamed;

/**
 * Told when opening a database or connecting to a service fails.
 */
public interface FailureListener {
    void onOpenFailure(Exception e);
}

package unnamed;

/**
 * Runs when a suspended continuation is cancelled.
 */
public interface CancelHandler {
}

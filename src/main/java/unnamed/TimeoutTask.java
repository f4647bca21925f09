package unnamed;

/**
 * Work that runs when a timeout expires.
 */
public interface TimeoutTask extends Runnable {
}

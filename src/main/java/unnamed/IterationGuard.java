package unnamed;

/**
 * Fails a misuse of an iterator.
 */
public final class IterationGuard {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}

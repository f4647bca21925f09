/*
 * Throws a NullPointerException that carries the given message.
 */
package unnamed;

/** Null-check failures. */
public final class NullChecks {
    private NullChecks() {
    }

    public static void nullError(String message) {
        throw new NullPointerException(message);
    }
}

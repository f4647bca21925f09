package unnamed;

/**
 * Failure to encode a value.
 */
public final class qn extends RuntimeException {
    public qn(String message) {
        super(message);
    }
}

package unnamed;

/**
 * Failure to encode a value.
 */
public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}

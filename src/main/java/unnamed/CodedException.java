package unnamed;

/**
 * A failure with a numeric code.
 */
public final class CodedException extends RuntimeException {
    public final int code;

    public CodedException(String message, int code) {
        super(message);
        this.code = code;
    }
}

package unnamed;

/**
 * Input that does not match the format being read.
 */
public final class FormatMismatchException extends IllegalArgumentException {
    public FormatMismatchException(String message) {
        super(message);
    }
}

package unnamed;

/**
 * An error code value that no ErrorCode has.
 */
public final class InvalidErrorCodeException extends Exception {
    public InvalidErrorCodeException(int value) {
        super("Error code " + value + " is not supported");
    }
}

package unnamed;

/** Thrown when a switch meets a value none of its branches covers. */
public final class UnknownStateException extends RuntimeException {
    public UnknownStateException(int code) {
        super("No branch for this value (" + code + ")");
    }
}

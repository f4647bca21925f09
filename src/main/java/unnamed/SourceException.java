package unnamed;

/** A failure with the source it came from. */
public final class SourceException extends Exception {
    public final ErrorSource source;

    public SourceException(ErrorSource source, String message) {
        super(message);
        this.source = source;
    }
}

package unnamed;

/**
 * A failure sent in place of a result.
 */
public final class Failed {
    public final Throwable cause;

    public Failed(Throwable cause) {
        this.cause = cause;
    }
}

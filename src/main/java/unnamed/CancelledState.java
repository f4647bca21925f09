package unnamed;

/**
 * The state of a child that was cancelled.
 */
public final class CancelledState implements CancelToken {
    public final Throwable cause;

    public CancelledState(Throwable cause) {
        this.cause = cause;
    }
}

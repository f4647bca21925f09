package unnamed;

/**
 * State of a cancelled future; interrupted tells whether the running task was interrupted.
 */
public final class Cancelled {
    public final boolean interrupted;

    public Cancelled(boolean interrupted) {
        this.interrupted = interrupted;
    }
}

package unnamed;

import java.util.concurrent.CancellationException;

/**
 * The cancellation of a job, naming the job.
 */
public final class q10 extends CancellationException {
    public final Object job;

    public q10(String message, Throwable cause, Object job) {
        super(message);
        this.job = job;
        if (cause != null) {
            initCause(cause);
        }
    }
}

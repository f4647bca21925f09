package unnamed;

import java.util.concurrent.CancellationException;

/**
 * The cancellation of a job, naming the job.
 */
public final class JobCancellationException extends CancellationException {
    public final Object job;

    public JobCancellationException(String message, Throwable cause, Object job) {
        super(message);
        this.job = job;
        if (cause != null) {
            initCause(cause);
        }
    }
}

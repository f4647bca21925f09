package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Runs tasks on an executor at times kept by a scheduled executor.
 */
public class SchedulingExecutor {
    public final Executor delegate;
    public final ScheduledExecutorService scheduledExecutor;

    public SchedulingExecutor(Executor delegate, ScheduledExecutorService scheduledExecutor) {
        this.delegate = delegate;
        this.scheduledExecutor = scheduledExecutor;
    }
}

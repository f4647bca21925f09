package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/** Runs queued jobs on its owner's executor (bundled OkHttp task-runner code). */
public abstract class JobRunner {
    public static final Logger logger = Logger.getLogger(JobRunner.class.getName());
    public Backend owner;

    /** The next job, or null when none is due; called under this runner's lock. */
    public abstract QueuedJob poll();

    public abstract void runJob(QueuedJob job);

    /** Where the runner's threads come from. */
    public static final class Backend {
        public Executor executor;
    }
}

package unnamed;

import java.util.concurrent.Executor;

/**
 * The executor that background work's bookkeeping runs on.
 */
public interface TaskExecutor extends Executor {
}

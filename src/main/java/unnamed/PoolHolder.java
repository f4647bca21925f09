package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * Holds the thread pool that background work is submitted to.
 */
public class PoolHolder {
    public final ExecutorService executor;

    public PoolHolder(ExecutorService executor) {
        this.executor = executor;
    }
}

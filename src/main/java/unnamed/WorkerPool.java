package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Pool of daemon worker threads that blocking coroutine work runs on; threads are made as needed
 * and end after a minute without work.
 */
public final class WorkerPool {
    public final String name;
    private final AtomicInteger count = new AtomicInteger();
    private final ExecutorService executor;

    public WorkerPool(String name) {
        this.name = name;
        this.executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, WorkerPool.this.name + "-worker-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    /** Runs the block on a worker; blocking and tail only matter for how a worker picks tasks. */
    public final void dispatch(Runnable block, boolean blocking, boolean tail) {
        executor.execute(block);
    }
}

package unnamed;

/**
 * The shared scheduler of the default and IO dispatchers.
 */
public final class BlockingScheduler {
    public static final BlockingScheduler INSTANCE = new BlockingScheduler();
    public final WorkerPool pool = new WorkerPool("DefaultDispatcher");
}

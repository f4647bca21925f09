package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs each task at once, in the calling thread.
 */
public final class xl implements Executor {
    public static final xl INSTANCE = new xl();

    @Override
    public final void execute(Runnable task) {
        task.run();
    }
}

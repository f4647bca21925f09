// Stand-in for the bundled telemetry transport's work scheduler: it keeps the work in order and runs none.
package unnamed;

import java.util.ArrayDeque;

/**
 * Stand-in work queue of the bundled transport runtime: it keeps the queued work in order; there
 * is no uploader here to run it.
 */
public final class QueuedWork implements WorkQueue {
    public final ArrayDeque tasks = new ArrayDeque();

    @Override
    public final synchronized void enqueue(Object task) {
        tasks.addLast(task);
    }
}

package unnamed;

import java.util.ArrayDeque;
import kotlin.coroutines.CoroutineContext;

/**
 * A view of a dispatcher that runs at most parallelism of its tasks at once; the rest wait in a
 * queue and are started as running ones finish.
 */
public final class LimitedDispatcher extends BaseObject {
    public final BaseObject dispatcher;
    public final int parallelism;
    private final ArrayDeque queue = new ArrayDeque();
    private int running;

    public LimitedDispatcher(BaseObject dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        synchronized (queue) {
            queue.addLast(block);
            if (running >= parallelism) {
                return;
            }
            running++;
        }
        dispatcher.dispatch(context, new Worker(context));
    }

    /** Runs queued tasks until the queue is empty, then gives its slot back. */
    private final class Worker implements Runnable {
        private final CoroutineContext context;

        Worker(CoroutineContext context) {
            this.context = context;
        }

        @Override
        public void run() {
            while (true) {
                Runnable next;
                synchronized (queue) {
                    next = (Runnable) queue.pollFirst();
                    if (next == null) {
                        running--;
                        return;
                    }
                }
                boolean completed = false;
                try {
                    next.run();
                    completed = true;
                } finally {
                    if (!completed) {
                        dispatcher.dispatch(context, new Worker(context));
                    }
                }
            }
        }
    }
}

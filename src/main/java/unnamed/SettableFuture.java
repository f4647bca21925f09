package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * A future completed from outside that tells its listeners, on their executors, once it is done.
 */
public class SettableFuture extends Completer {
    private final ArrayList listeners = new ArrayList();

    /** Adds a listener; it runs at once when the future is done already. */
    public final void addListener(Runnable listener, Executor executor) {
        synchronized (listeners) {
            if (!isDone()) {
                listeners.add(new Object[] {listener, executor});
                return;
            }
        }
        executor.execute(listener);
    }

    @Override
    public boolean complete(Object result) {
        boolean done = super.complete(result);
        if (done) {
            runListeners();
        }
        return done;
    }

    @Override
    public boolean completeExceptionally(Throwable throwable) {
        boolean done = super.completeExceptionally(throwable);
        if (done) {
            runListeners();
        }
        return done;
    }

    /** Cancels the future; its result is then a CancellationException. */
    public final boolean cancel() {
        return completeExceptionally(new CancellationException("Task was cancelled."));
    }

    private void runListeners() {
        ArrayList toRun;
        synchronized (listeners) {
            toRun = new ArrayList(listeners);
            listeners.clear();
        }
        for (Object entry : toRun) {
            Object[] pair = (Object[]) entry;
            ((Executor) pair[1]).execute((Runnable) pair[0]);
        }
    }
}

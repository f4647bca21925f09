/*
 * Holds one outcome, a value or an exception, set once by finish. Listeners added before
 * completion are queued in two parallel lists, one of executors and one of listeners. Listeners
 * added after completion are dispatched immediately. All state is guarded by the object's monitor,
 * and each dispatch happens outside it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/** The result of background work that finishes later: a value or an exception, and listeners told once it is done. */
public final class TaskResult {
    private boolean complete;
    private Object result;
    private Exception exception;
    private final ArrayList<Executor> executors = new ArrayList<>();
    private final ArrayList<ResultForwarder> listeners = new ArrayList<>();

    public final synchronized boolean isComplete() {
        return this.complete;
    }

    public final synchronized boolean isSuccessful() {
        return this.complete && this.exception == null;
    }

    public final synchronized Object getResult() {
        // A failed task throws on getResult. An incomplete one returns null.
        if (this.exception != null) {
            throw new IllegalStateException(this.exception);
        }
        return this.result;
    }

    public final synchronized Exception getException() {
        return this.exception;
    }

    /** The listener runs on executor once the task is done, at once if it already is. */
    public final TaskResult addCompleteListener(Executor executor, ResultForwarder listener) {
        synchronized (this) {
            // Checking and registering under the same lock ensures a listener is either queued
            // before finish copies the lists or dispatched directly, never missed.
            if (!this.complete) {
                this.executors.add(executor);
                this.listeners.add(listener);
                return this;
            }
        }
        // Runs outside the lock, so listener code never executes while the monitor is held.
        executor.execute(new ResultForwarder.Delivery(listener, this));
        return this;
    }

    final void finish(Object result, Exception exception) {
        ArrayList<Executor> executors;
        ArrayList<ResultForwarder> listeners;
        synchronized (this) {
            // A second finish throws, so the outcome and the deliveries happen only once.
            if (this.complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
            // The lists are copied and cleared under the lock, then dispatched after it is
            // released, so each queued listener is delivered exactly once.
            executors = new ArrayList<>(this.executors);
            listeners = new ArrayList<>(this.listeners);
            this.executors.clear();
            this.listeners.clear();
        }
        for (int i = 0; i < listeners.size(); i++) {
            // Index i pairs each listener with the executor it was added with.
            executors.get(i).execute(new ResultForwarder.Delivery(listeners.get(i), this));
        }
    }
}

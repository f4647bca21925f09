/*
 * Holds a one-shot outcome, completed by the first call among set, setException and cancel. Every
 * later call returns false and changes nothing. Readers block in get on this object's monitor
 * until complete calls notifyAll. outcome then turns the stored state into a return value, a
 * CancellationException, or a RuntimeException wrapping ExecutionException.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The state of a future that is completed from outside: null while pending, then its value, a
 * Failure or a Cancelled. Waiting threads block until the state is set.
 */
public final class FutureSync {
    public final Object owner;
    public volatile Object state;
    /**
     * Tracked apart from state because set(null) stores a null value, and null state alone would
     * still look pending.
     */
    private boolean done;

    /** A failed outcome. */
    public static final class Failure {
        public final Throwable cause;

        public Failure(Throwable cause) {
            this.cause = cause;
        }
    }

    public FutureSync(Object owner) {
        this.owner = owner;
    }

    /**
     * The done check and the write share one lock, so of two racing completions exactly one
     * returns true.
     */
    private synchronized boolean complete(Object outcome) {
        if (done) {
            return false;
        }
        state = outcome;
        done = true;
        notifyAll();
        return true;
    }

    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable throwable) {
        return complete(new Failure(throwable));
    }

    public boolean cancel(boolean mayInterrupt) {
        return complete(new Cancelled(mayInterrupt));
    }

    public synchronized boolean isDone() {
        return done;
    }

    public synchronized Object get() throws InterruptedException {
        // The loop re-checks done after every wakeup, which guards against spurious wakeups.
        while (!done) {
            wait();
        }
        return outcome();
    }

    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        // The deadline is fixed once, so wakeups do not extend the wait. For example, 2 SECONDS
        // gives now plus 2,000,000,000 ns.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = deadline - System.nanoTime();
            // When no time is left, the call throws TimeoutException, and the message names the
            // owner's toString.
            if (left <= 0) {
                throw new TimeoutException("Waited " + timeout + " " + unit + " for " + owner);
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return outcome();
    }

    private Object outcome() {
        Object s = state;
        if (s instanceof Cancelled) {
            throw new CancellationException("Task was cancelled.");
        }
        if (s instanceof Failure) {
            // A failure set through setException reaches the caller as a RuntimeException whose
            // cause is an ExecutionException carrying the original throwable.
            throw new RuntimeException(new ExecutionException(((Failure) s).cause));
        }
        return s;
    }

    @Override
    public synchronized String toString() {
        if (!done) {
            return "[status=PENDING]";
        }
        if (state instanceof Cancelled) {
            return "[status=CANCELLED]";
        }
        if (state instanceof Failure) {
            return "[status=FAILURE, cause=[" + ((Failure) state).cause + "]]";
        }
        return "[status=SUCCESS, result=[" + state + "]]";
    }
}

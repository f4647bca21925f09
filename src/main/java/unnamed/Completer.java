package unnamed;

/**
 * A future that is completed from outside, once, with a value or a failure; threads waiting on
 * it are recorded as Waiter nodes.
 */
public class Completer {
    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();

    private final Object lock = new Object();
    private boolean done;
    private Object value;
    private Throwable failure;

    /** Stores a waiting thread in its Waiter node. */
    public static final class AtomicHelper {
        public void putThread(Waiter waiter, Thread thread) {
            waiter.thread = thread;
        }
    }

    public boolean complete(Object result) {
        synchronized (lock) {
            if (done) {
                return false;
            }
            value = result;
            done = true;
            lock.notifyAll();
            return true;
        }
    }

    public boolean completeExceptionally(Throwable throwable) {
        synchronized (lock) {
            if (done) {
                return false;
            }
            failure = throwable;
            done = true;
            lock.notifyAll();
            return true;
        }
    }

    public boolean isDone() {
        synchronized (lock) {
            return done;
        }
    }

    public Object get() throws InterruptedException, java.util.concurrent.ExecutionException {
        synchronized (lock) {
            while (!done) {
                lock.wait();
            }
            if (failure != null) {
                throw new java.util.concurrent.ExecutionException(failure);
            }
            return value;
        }
    }
}

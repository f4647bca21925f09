/*
 * Exposes a Future backed by a FutureSync. On cancellation it clears state on the FutureCompleter
 * that created it and notifies that completer's listener.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ManagedFuture implements java.util.concurrent.Future {
    public final FutureSync sync = new FutureSync(this);
    /**
     * Held weakly so the future does not keep the completer reachable; a completer that has been
     * collected is simply skipped on cancel.
     */
    public final WeakReference owner;

    public ManagedFuture(FutureCompleter completer) {
        this.owner = new WeakReference(completer);
    }

    @Override
    public final boolean cancel(boolean z) {
        FutureCompleter completer = (FutureCompleter) this.owner.get();
        // Completer cleanup runs only when sync.cancel returns true.
        boolean cancel = this.sync.cancel(z);
        if (cancel && completer != null) {
            completer.primary = null;
            completer.secondary = null;
            completer.listener.invoke(null);
        }
        return cancel;
    }

    @Override
    public final Object get() throws InterruptedException {
        return this.sync.get();
    }

    @Override
    public final boolean isCancelled() {
        // Cancellation is read directly from the type of the sync's state object.
        return this.sync.state instanceof Cancelled;
    }

    @Override
    public final boolean isDone() {
        return this.sync.isDone();
    }

    public final String toString() {
        return this.sync.toString();
    }

    @Override
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        return this.sync.get(j, timeUnit);
    }
}

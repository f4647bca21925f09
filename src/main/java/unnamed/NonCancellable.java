package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A job that is always active: it cannot be started, cancelled or completed, and every handle it
 * hands out is {@code NonDisposableHandle.INSTANCE}.
 */
public final class NonCancellable extends kotlin.coroutines.AbstractCoroutineContextElement implements Job {
    public static final NonCancellable INSTANCE = new NonCancellable(JobKey.INSTANCE);

    /**
     * No handler is kept; every handle returned is NonDisposableHandle.INSTANCE.
     */
    @Override
    public final DisposableHandle invokeOnCompletion(Callback handler) {
        return NonDisposableHandle.INSTANCE;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    /**
     * Cancel requests are ignored and the job stays active.
     */
    @Override
    public final void cancel(CancellationException cause) {}

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, CompletionHandler handler) {
        return NonDisposableHandle.INSTANCE;
    }

    @Override
    public final ChildHandle attachChild(StatefulJob handler) {
        return NonDisposableHandle.INSTANCE;
    }

    @Override
    public final boolean start() {
        // Returns false because there is nothing to start.
        return false;
    }

    @Override
    public final String toString() {
        return "NonCancellable";
    }

    @Override
    public final CancellationException getCancellationException() {
        // A job that never cancels has no cause to report, so asking for one throws.
        throw new IllegalStateException("This job is always active");
    }

    public NonCancellable(kotlin.coroutines.CoroutineContext.Key key) {
        super(key);
    }
}

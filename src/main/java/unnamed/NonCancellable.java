package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A job that is always active: it cannot be started, cancelled or completed, and every handle it
 * hands out is {@code NonDisposableHandle.INSTANCE}.
 */
public final class NonCancellable extends kotlin.coroutines.AbstractCoroutineContextElement implements p10 {
    public static final NonCancellable INSTANCE = new NonCancellable(JobKey.INSTANCE);

    /**
     * Children are not attached; every handle returned is NonDisposableHandle.INSTANCE.
     */
    @Override
    public final im A(Callback child) {
        return NonDisposableHandle.INSTANCE;
    }

    @Override
    public final boolean a() {
        return true;
    }

    /**
     * Cancel requests are ignored and the job stays active.
     */
    @Override
    public final void e(CancellationException cause) {}

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final im p(boolean onCancelling, boolean invokeImmediately, CompletionHandler handler) {
        return NonDisposableHandle.INSTANCE;
    }

    @Override
    public final ac s(y10 handler) {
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
    public final CancellationException w() {
        // A job that never cancels has no cause to report, so asking for one throws.
        throw new IllegalStateException("This job is always active");
    }

    public NonCancellable(kotlin.coroutines.CoroutineContext.Key key) {
        super(key);
    }
}

/*
 * Coroutine interceptor that wraps each continuation so that resuming it posts the wrapper to the
 * blocking scheduler's shared pool instead of running the code in the resuming thread; a pool
 * thread then resumes the original continuation with the stored result.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

/**
 * The default dispatcher as a context element: continuations resume on the shared worker pool.
 */
public final class DefaultDispatcher extends AbstractCoroutineContextElement implements CoroutineDispatcher {
    public DefaultDispatcher() {
        super(ContinuationInterceptor.Key);
    }

    @Override
    public final Continuation interceptContinuation(Continuation continuation) {
        return new PoolContinuation(continuation);
    }

    @Override
    public final void releaseInterceptedContinuation(Continuation continuation) {
    }

    /** Resumes its continuation on the shared pool. */
    private static final class PoolContinuation implements Continuation, Runnable {
        private final Continuation delegate;
        private Object result;

        PoolContinuation(Continuation delegate) {
            this.delegate = delegate;
        }

        @Override
        public CoroutineContext getContext() {
            return delegate.getContext();
        }

        @Override
        public void resumeWith(Object value) {
            // The result is kept in the wrapper because run() takes no argument; the pool thread
            // reads it from there.
            this.result = value;
            BlockingScheduler.INSTANCE.pool.dispatch(this, false, false);
        }

        @Override
        public void run() {
            delegate.resumeWith(result);
        }
    }
}

/*
 * Hands a worker future's outcome to a suspended continuation. A value resumes it normally, a
 * cancellation of any kind cancels it, and any other error resumes it with a failure.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * Runs when a worker's future is done: resumes the waiting coroutine with its result, or cancels
 * it when the future was cancelled.
 */
public final class FutureResumer implements Runnable {
    public final SafeFuture future;
    public final CancellableContinuation continuation;
    public final byte kind;

    public FutureResumer(SafeFuture future, CancellableContinuation continuation, byte kind) {
        this.future = future;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            // get() blocks until the future is done, so this is expected to run once the future
            // has completed.
            continuation.resumeWith(future.delegate.get());
        } catch (ExecutionException e) {
            // The future's own error comes wrapped. If the cause is itself a
            // CancellationException, the continuation is cancelled rather than failed.
            Throwable cause = e.getCause();
            if (cause instanceof CancellationException) {
                continuation.cancel(cause);
            } else {
                continuation.resumeWith(kotlin.ResultKt.createFailure(cause));
            }
        } catch (CancellationException e) {
            // get() throws CancellationException directly when the future was cancelled, not
            // wrapped in ExecutionException.
            continuation.cancel(e);
        } catch (InterruptedException e) {
            // An interrupted wait is reported as a failure of the continuation, not as a
            // cancellation.
            continuation.resumeWith(kotlin.ResultKt.createFailure(e));
        }
    }
}

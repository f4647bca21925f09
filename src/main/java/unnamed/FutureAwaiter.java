/*
 * Suspends a Kotlin coroutine until the SettableFuture inside a SafeFuture completes, for worker
 * code. A future that is already done is read at once. Otherwise a FutureResumer listener resumes
 * a cancellable continuation, and cancelling the coroutine runs a FutureCancellingHandler built
 * from the worker and the future. Failures reach the caller unwrapped and unchecked.
 */
package unnamed;

import androidx.work.Worker;

import java.util.concurrent.ExecutionException;

public abstract class FutureAwaiter {
    public static final String TAG = Logger2.tagWithPrefix("WorkerWrapper");

    public static final Object await(SafeFuture future, Worker worker, kotlin.coroutines.Continuation continuation) {
        try {
            SettableFuture completer = future.delegate;
            try {
                // Fast path: a future that is already done yields its value without suspending.
                if (completer.isDone()) {
                    boolean interrupted = false;
                    // After an interruption, get is retried until it returns or throws. The
                    // interrupt flag is restored afterwards, so the interruption is not lost.
                    while (true) {
                        try {
                            Object result = completer.get();
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                            return result;
                        } catch (InterruptedException ignored) {
                            interrupted = true;
                        } catch (Throwable th) {
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                            throw th;
                        }
                    }
                }
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                throw cause;
            }
            // Otherwise the coroutine suspends on a cancellable continuation that FutureResumer resumes when
            // the completer finishes.
            CancellableContinuation cancellable = new CancellableContinuation(1, kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation));
            cancellable.initCancellability();
            completer.addListener(new FutureResumer(future, cancellable, (byte) 0), DirectExecutor.INSTANCE);
            cancellable.invokeOnCancellation(new FutureCancellingHandler(worker, future));
            return cancellable.getResult();
        } catch (Throwable th2) {
            throw rethrowUnchecked(th2);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable propagates unchanged. The RuntimeException
        // return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}

package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.CoroutineContext;

/**
 * A coroutine job held in a context: whether it is active or cancelled, cancelling it, its
 * cancellation cause, completion handlers and child jobs.
 */
public interface Job extends CoroutineContext.Element {
    DisposableHandle invokeOnCompletion(Callback handler);

    boolean isActive();

    void cancel(CancellationException cause);

    boolean isCancelled();

    DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, CompletionHandler handler);

    ChildHandle attachChild(StatefulJob child);

    boolean start();

    CancellationException getCancellationException();
}

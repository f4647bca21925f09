package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.CoroutineContext;

/**
 * A coroutine job held in a context: a() whether it is active, e cancels it, w the cancellation
 * cause, A attaches a child, p registers a completion handler, s attaches a child job.
 */
public interface p10 extends CoroutineContext.Element {
    DisposableHandle A(Callback child);

    boolean a();

    void e(CancellationException cause);

    boolean isCancelled();

    DisposableHandle p(boolean onCancelling, boolean invokeImmediately, y00 handler);

    ChildHandle s(y10 child);

    boolean start();

    CancellationException w();
}

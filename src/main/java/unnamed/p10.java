package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.CoroutineContext;

/**
 * A coroutine job held in a context: a() whether it is active, e cancels it, w the cancellation
 * cause, A attaches a child, p registers a completion handler, s attaches a child job.
 */
public interface p10 extends CoroutineContext.Element {
    im A(Callback child);

    boolean a();

    void e(CancellationException cause);

    boolean isCancelled();

    im p(boolean onCancelling, boolean invokeImmediately, CompletionHandler handler);

    ac s(y10 child);

    boolean start();

    CancellationException w();
}

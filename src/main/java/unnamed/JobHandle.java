package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.CoroutineContext;

/** The job of a coroutine, as found in its context under ContextKeys.job. */
public interface JobHandle extends CoroutineContext.Element {
    boolean isActive();

    boolean isCancelled();

    CancellationException getCancellationException();
}

package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A dispatcher that can run work after a delay.
 */
public interface DelayProvider {
    Disposable invokeOnTimeout(long timeMillis, TimeoutTask block, CoroutineContext context);

    void scheduleResumeAfterDelay(long timeMillis, PendingContinuation continuation);
}

package unnamed;

import kotlin.coroutines.ContinuationInterceptor;

/**
 * A coroutine dispatcher as a context element: it intercepts continuations to resume them on its
 * threads.
 */
public interface CoroutineDispatcher extends ContinuationInterceptor {
}

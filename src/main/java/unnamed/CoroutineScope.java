package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A scope that coroutines run in; getCoroutineContext() gives its context.
 */
public interface CoroutineScope {
    CoroutineContext getCoroutineContext();
}

package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A scope that coroutines are started in; its context holds their job and dispatcher.
 */
public interface TaskScope {
    CoroutineContext getCoroutineContext();
}

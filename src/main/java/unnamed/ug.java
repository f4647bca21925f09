package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A scope that coroutines run in; b() gives its context.
 */
public interface ug {
    CoroutineContext b();
}

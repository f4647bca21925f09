package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A suspend block taking one argument; returns its result or COROUTINE_SUSPENDED.
 */
public interface SuspendBody {
    Object invoke(Object argument, Continuation continuation);
}

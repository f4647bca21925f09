package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A suspend function taking one argument; returns its result or COROUTINE_SUSPENDED.
 */
public interface InvokeTarget {
    Object invoke(Object argument, Continuation continuation);
}

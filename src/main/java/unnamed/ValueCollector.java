package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Receives the values of a stream; emit may suspend and then returns COROUTINE_SUSPENDED.
 */
public interface ValueCollector {
    Object emit(Object value, Continuation continuation);
}

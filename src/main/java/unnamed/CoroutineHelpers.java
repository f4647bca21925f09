package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Coroutine context helpers.
 */
public final class CoroutineHelpers {
    /** The context of a new coroutine: the parent context with the added element. */
    public static CoroutineContext newCoroutineContext(CoroutineContext context, CoroutineContext added, boolean isNewCoroutine) {
        return context.plus(added);
    }

    /** The value a completed job's state stands for. */
    public static Object unboxState(Object state) {
        return state;
    }
}

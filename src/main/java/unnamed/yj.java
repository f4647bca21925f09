package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Coroutine context helpers.
 */
public final class yj {
    /** The context of a new coroutine: the parent context with the added element. */
    public static CoroutineContext g(CoroutineContext context, CoroutineContext added, boolean isNewCoroutine) {
        return context.plus(added);
    }

    /** The value a completed job's state stands for. */
    public static Object z(Object state) {
        return state;
    }
}

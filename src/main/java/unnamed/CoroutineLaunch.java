package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Starts a coroutine body in the caller's thread, without dispatching it first.
 */
public final class CoroutineLaunch {
    /**
     * Runs block(receiver, coroutine) at once and gives its result to the caller; when the body
     * suspends (COROUTINE_SUSPENDED), it completes the coroutine later, which resumes the waiter.
     */
    public static Object runUndispatched(JobBase coroutine, boolean checkCancellation, Object receiver, Function2 block) {
        return block.invoke(receiver, coroutine);
    }
}

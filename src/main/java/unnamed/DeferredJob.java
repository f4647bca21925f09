/*
 * Holds one result for coroutines: complete or completeExceptionally sets the state once under the
 * lock, and await either returns the finished value or parks its continuation in waiters until
 * finish resumes it.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * A job that completes once with a value or a failure; coroutines can wait for it with await.
 */
public final class DeferredJob implements StatefulJob {
    private Object state = IncompleteState.INSTANCE;
    private final ArrayList waiters = new ArrayList();

    @Override
    public final synchronized Object getState() {
        return state;
    }

    public final void complete(Object value) {
        finish(value);
    }

    public final void completeExceptionally(Throwable cause) {
        finish(new ExceptionalState(cause));
    }

    private void finish(Object finalState) {
        ArrayList toResume;
        synchronized (this) {
            // Any completion after the first is ignored, so the first value or failure wins.
            if (state != IncompleteState.INSTANCE) {
                return;
            }
            state = finalState;
            // Waiters are copied and cleared under the lock, then resumed outside it, so resumed
            // code does not run while the lock is held.
            toResume = new ArrayList(waiters);
            waiters.clear();
        }
        for (Object waiter : toResume) {
            ((Continuation) waiter).resumeWith(ResultStates.resultOf(finalState));
        }
    }

    /** The value once complete (a failure is thrown); COROUTINE_SUSPENDED while it runs. */
    public final Object await(Continuation continuation) {
        Object current;
        synchronized (this) {
            current = state;
            if (current == IncompleteState.INSTANCE) {
                // The check and the add share finish's lock, so any waiter added here is in the
                // copy that finish resumes.
                waiters.add(continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        Object result = ResultStates.resultOf(current);
        kotlin.ResultKt.throwOnFailure(result);
        return result;
    }
}

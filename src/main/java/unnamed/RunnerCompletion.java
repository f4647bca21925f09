/*
 * Bridges a coroutine continuation to a DeferredJob: a successful result completes the job with
 * that value, and a failed result completes it exceptionally with the carried exception.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Completes a DeferredJob with the result a suspend body resumes with.
 */
public final class RunnerCompletion implements Continuation {
    public final DeferredJob job;
    public final CoroutineContext context;

    public RunnerCompletion(DeferredJob job, CoroutineContext context) {
        this.job = job;
        this.context = context;
    }

    @Override
    public final CoroutineContext getContext() {
        return context;
    }

    @Override
    public final void resumeWith(Object result) {
        // Kotlin wraps a failure in a Result.Failure object, while any other value is the success
        // value itself, null included.
        if (result instanceof kotlin.Result.Failure) {
            job.completeExceptionally(((kotlin.Result.Failure) result).exception);
        } else {
            job.complete(result);
        }
    }
}

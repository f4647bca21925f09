/*
 * Runs a suspend function and feeds its outcome into a DeferredJob: a direct return completes the
 * job, a throw fails it, and a suspension returns COROUTINE_SUSPENDED, leaving the job open for
 * the RunnerCompletion built with it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * The body of an asynchronous job (kind 7): runs the suspend function and completes the job with
 * its value or failure.
 */
public final class DeferredJobBody implements Function2 {
    public final StatefulJob runner;
    public final SuspendFunction function;
    public final Continuation completion;
    public final byte kind;

    public DeferredJobBody(StatefulJob runner, SuspendFunction function, Continuation completion, byte kind) {
        this.runner = runner;
        this.function = function;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        DeferredJob job = (DeferredJob) runner;
        Object result;
        try {
            // The function is given a RunnerCompletion that carries the job and the caller's
            // context, not the caller's continuation itself.
            result = function.invoke(receiver, new RunnerCompletion(job, ((Continuation) continuation).getContext()));
        } catch (Throwable e) {
            job.completeExceptionally(e);
            // The failure is stored in the job and not rethrown, so the job's awaiters receive it.
            return Unit.INSTANCE;
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        job.complete(result);
        return Unit.INSTANCE;
    }
}

/*
 * Makes waiting for a job callable as a two-argument coroutine body: invoke casts runner to
 * DeferredJob, which it must be, and returns await's result, COROUTINE_SUSPENDED while the job is
 * still running.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Waits for a job and gives its value (kind 4).
 */
public final class DeferredJobAwait implements Function2 {
    public final StatefulJob runner;
    public final Continuation completion;
    public final byte kind;

    public DeferredJobAwait(StatefulJob runner, Continuation completion, byte kind) {
        this.runner = runner;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((DeferredJob) runner).await((Continuation) continuation);
    }
}

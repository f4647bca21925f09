package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * A coroutine's job: runs in the parent's context and completes once, with a value or an
 * ExceptionalState; as a continuation, resuming it completes it.
 */
public abstract class JobBase implements Continuation {
    public final CoroutineContext context;
    public final boolean initParentJob;
    private final Object lock = new Object();
    private boolean completed;
    public volatile Object state;

    public JobBase(CoroutineContext parentContext, boolean initParentJob) {
        this.context = parentContext;
        this.initParentJob = initParentJob;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    public abstract boolean isActive();

    public abstract JobParent getParentHandle();

    /** Told the value the job completed with. */
    public void resumeSuccess(Object state) {
    }

    /** Told the ExceptionalState the job failed with. */
    public void resumeFailure(Object state) {
    }

    /** Handles a failure of a child; true when it was handled here. */
    public boolean onException(Throwable cause) {
        return false;
    }

    /** Cancels the job with the cause; false when it had completed already. */
    public final boolean cancelJob(Throwable cause) {
        return complete(new ExceptionalState(cause));
    }

    @Override
    public final void resumeWith(Object result) {
        complete(result instanceof kotlin.Result.Failure ? new ExceptionalState(((kotlin.Result.Failure) result).exception) : result);
    }

    private boolean complete(Object finalState) {
        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            state = finalState;
        }
        if (finalState instanceof ExceptionalState) {
            resumeFailure(finalState);
        } else {
            resumeSuccess(finalState);
        }
        return true;
    }
}

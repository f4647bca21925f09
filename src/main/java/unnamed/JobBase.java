package unnamed;

import java.util.concurrent.CancellationException;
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

    /** Whether the job has not completed yet. */
    public boolean isActive() {
        synchronized (lock) {
            return !completed;
        }
    }

    /** The frame of the caller that waits for this job; none by default. */
    public JobParent getParentHandle() {
        return null;
    }

    /** Whether the job ended by cancellation. */
    public boolean isCancelled() {
        Object s = state;
        return s instanceof ExceptionalState && ((ExceptionalState) s).cause instanceof CancellationException;
    }

    /** The name the job shows in messages. */
    public String nameString() {
        return getClass().getSimpleName();
    }

    /** Cancels the job; a null cause stands for a plain cancellation. */
    public void cancel(CancellationException cause) {
        cancelInternal(cause != null ? cause : new CancellationException(nameString() + " was cancelled"));
    }

    public void cancelInternal(CancellationException cause) {
        cancelJob(cause);
    }

    /** Told the value of a successful completion. */
    public void onResult(Object value) {
    }

    /** Told the cause of a failure or cancellation; handled tells whether a parent took it. */
    public void handleException(Throwable cause, boolean handled) {
    }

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
            handleException(((ExceptionalState) finalState).cause, false);
            resumeFailure(finalState);
        } else {
            onResult(finalState);
            resumeSuccess(finalState);
        }
        return true;
    }
}

/*
 * Resumes a stored continuation with the result held in this task's own state field when a
 * scheduler runs the task. run reads that state and turns an ExceptionalState into a failure. For
 * resume modes 1 and 2 it checks the job in the continuation's context, then resumes with a
 * cancellation, a failure or the plain value. Around the resume it installs the continuation's
 * context state and puts the previous one back. Subclasses supply getDelegate, which run casts to
 * DispatchingContinuation.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import java.util.concurrent.CancellationException;

public abstract class DispatchedTask extends SchedulerTask
{
    /**
     * Given by the subclass and read on each run to decide whether a cancelled job overrides the
     * stored result.
     */
    public int resumeMode;
    
    public DispatchedTask(final int resumeMode) {
        super(0L, false);
        this.resumeMode = resumeMode;
    }
    
    public void onCancellation(final CancellationException ex) {
    }
    
    /**
     * Returns the stored cause for an ExceptionalState and null for any other value, null
     * included, so such values count as success.
     */
    public Throwable getExceptionalResult(final Object o) {
        final ExceptionalState failure;
        if (o instanceof ExceptionalState) {
            failure = (ExceptionalState)o;
        }
        else {
            failure = null;
        }
        if (failure != null) {
            return failure.cause;
        }
        return null;
    }
    
    public Object getSuccessfulResult(final Object o) {
        return o;
    }
    
    public final void handleFatalException(final Throwable t) {
        final FatalCoroutineError error = new FatalCoroutineError("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", t);
        AppUtils.handleCoroutineException(this.getDelegate().getContext(), error);
    }
    
    public Object getRawResult() {
        // Volatile read of the object at stateOffset inside this task, so a result written on
        // another thread is seen here.
        return UnsafeAccess.UNSAFE.getObjectVolatile(this, FieldOffsets.stateOffset);
    }
    
    @Override
    public final void run() {
        try {
            if (false) {
                throw (DispatchFailure) null;
            }
            final Resumable delegate = this.getDelegate();
            final DispatchingContinuation dispatched = (DispatchingContinuation)delegate;
            final ContinuationBase continuation = dispatched.continuation;
            final Object contextState = dispatched.contextState;
            final CoroutineContext context = continuation.getContext();
            // Installs the continuation's context state and keeps the previous one in oldState;
            // when that differs from NO_STATE, a tracker is made and later decides whether the old
            // state is restored.
            final Object oldState = IndexChecks.updateContext(context, contextState);
            Job job = null;
            UndispatchedTracker undispatched;
            if (oldState != IndexChecks.NO_STATE) {
                undispatched = IndexChecks.trackUndispatched(continuation, context, oldState);
            }
            else {
                undispatched = null;
            }
            try {
                final CoroutineContext resumeContext = continuation.getContext();
                final Object rawResult = this.getRawResult();
                final Throwable exceptionalResult = this.getExceptionalResult(rawResult);
                if (exceptionalResult == null) {
                    final int mode = this.resumeMode;
                    // only these resume modes react to a cancelled job
                    if (mode == 1 || mode == 2) {
                        job = (Job)resumeContext.get(JobKey.INSTANCE);
                    }
                }
                if (job != null && !job.isActive()) {
                    final CancellationException cancellation = job.getCancellationException();
                    this.onCancellation(cancellation);
                    // Example: mode 1, stored value "ok", job no longer active: onCancellation
                    // runs and the continuation gets the job's CancellationException, so "ok" is
                    // dropped.
                    continuation.resumeWith(kotlin.ResultKt.createFailure(cancellation));
                }
                else if (exceptionalResult != null) {
                    continuation.resumeWith(kotlin.ResultKt.createFailure(exceptionalResult));
                }
                else {
                    continuation.resumeWith(this.getSuccessfulResult(rawResult));
                }
            }
            catch (Throwable t) {
                // The old context is put back before the error leaves run, unless the tracker
                // reports it still holds the saved context; the rethrown error then reaches the
                // outer handlers.
                if (undispatched == null || undispatched.clearSavedContext()) {
                    IndexChecks.restoreContext(context, oldState);
                }
                throw t;
            }
            if (undispatched == null || undispatched.clearSavedContext()) {
                IndexChecks.restoreContext(context, oldState);
                return;
            }
        }
        catch (DispatchFailure failure) {
            // A DispatchFailure is reported with the exception it wraps instead of going through
            // handleFatalException.
            AppUtils.handleCoroutineException(this.getDelegate().getContext(), failure.wrapped);
        }
        catch (Throwable t2) {
            this.handleFatalException(t2);
        }
    }
    
    public abstract Resumable getDelegate();
}

package unnamed;

import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * A suspended coroutine that is resumed once, or cancelled; handlers registered with
 * invokeOnCancellation run when it is cancelled.
 */
public final class PendingContinuation {
    public final Continuation delegate;
    public final CoroutineContext context;
    private final ArrayList handlers = new ArrayList();
    private boolean done;

    public PendingContinuation(Continuation delegate) {
        this.delegate = delegate;
        this.context = delegate.getContext();
    }

    public final synchronized void invokeOnCancellation(Callback handler) {
        handlers.add(handler);
    }

    /** Resumes the coroutine with the value, unless it was resumed or cancelled before. */
    public final void resume(Object value) {
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
        }
        delegate.resumeWith(value);
    }

    /** Cancels the coroutine: runs the handlers and resumes it with the failure. */
    public final void cancel(Throwable cause) {
        ArrayList toRun;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            toRun = new ArrayList(handlers);
        }
        for (Object handler : toRun) {
            ((Callback) handler).invoke(cause);
        }
        delegate.resumeWith(kotlin.ResultKt.createFailure(cause));
    }
}

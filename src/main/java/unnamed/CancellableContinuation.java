package unnamed;

import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * A suspension point that another thread resumes: getResult() gives the result when it came already,
 * or COROUTINE_SUSPENDED, and the delegate is resumed when it comes. Cancellation handlers
 * registered with invokeOnCancellation run when it is cancelled.
 */
public final class CancellableContinuation implements Continuation {
    private static final Object NONE = new Object();
    public final int resumeMode;
    public final Continuation delegate;
    private final ArrayList handlers = new ArrayList();
    private Object result = NONE;
    private boolean suspended;
    private boolean cancellable;

    public CancellableContinuation(int resumeMode, Continuation delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
    }

    @Override
    public final CoroutineContext getContext() {
        return delegate.getContext();
    }

    /** Makes the suspension cancellable. */
    public final synchronized void initCancellability() {
        cancellable = true;
    }

    /** Adds a handler run on cancellation. */
    public final synchronized void invokeOnCancellation(Callback handler) {
        handlers.add(handler);
    }

    /** The result if it came already, else COROUTINE_SUSPENDED. */
    public final Object getResult() {
        synchronized (this) {
            if (result == NONE) {
                suspended = true;
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        kotlin.ResultKt.throwOnFailure(result);
        return result;
    }

    @Override
    public final void resumeWith(Object value) {
        synchronized (this) {
            if (result != NONE) {
                return;
            }
            result = value;
            if (!suspended) {
                return;
            }
        }
        delegate.resumeWith(value);
    }

    /** Cancels the suspension: runs the handlers and resumes with the cancellation. */
    public final void cancel(Throwable cause) {
        ArrayList toRun;
        synchronized (this) {
            if (result != NONE || !cancellable) {
                return;
            }
            toRun = new ArrayList(handlers);
        }
        for (Object handler : toRun) {
            ((Callback) handler).invoke(cause);
        }
        resumeWith(kotlin.ResultKt.createFailure(cause));
    }
}

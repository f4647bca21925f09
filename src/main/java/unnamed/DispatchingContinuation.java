package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A continuation resumed through a dispatcher: resuming stores the result in state and hands the
 * continuation to the dispatcher, which runs it as a task on its thread.
 */
public final class DispatchingContinuation extends DispatchedTask implements Resumable {
    public final BaseObject dispatcher;
    public final ContinuationBase continuation;
    public final Object contextState = IndexChecks.NO_STATE;
    public volatile Object state;

    public DispatchingContinuation(BaseObject dispatcher, ContinuationBase continuation) {
        super(-1);
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public final Resumable getDelegate() {
        return this;
    }

    @Override
    public final CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        this.state = result instanceof kotlin.Result.Failure ? new ExceptionalState(((kotlin.Result.Failure) result).exception) : result;
        this.resumeMode = 0;
        dispatcher.dispatch(getContext(), this);
    }
}

package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A scope made of a dispatcher and a job; its context is the job's.
 */
public final class ContextScope implements TaskScope {
    public final BaseObject dispatcher;
    public final CoroutineContext job;

    public ContextScope(BaseObject dispatcher, CoroutineContext job) {
        this.dispatcher = dispatcher;
        this.job = job;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.job;
    }
}

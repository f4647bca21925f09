package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Base of the coroutine dispatchers: runs blocks of coroutine code on some thread or pool.
 */
public abstract class BaseObject {
    public abstract void dispatch(CoroutineContext context, Runnable block);

    /** Dispatches a block that gives up its thread for a while; by default a plain dispatch. */
    public void dispatchYield(CoroutineContext context, Runnable block) {
        dispatch(context, block);
    }

    /** A view of this dispatcher that runs at most parallelism blocks at once. */
    public BaseObject limitedParallelism(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
        return new LimitedDispatcher(this, parallelism);
    }
}

package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * The context key under which a coroutine context holds its job.
 */
public final class JobKey implements CoroutineContext.Key {
    public static final JobKey INSTANCE = new JobKey();
}

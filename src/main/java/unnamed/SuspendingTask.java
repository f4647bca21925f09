package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A task that runs as a suspend function of two arguments.
 */
public interface SuspendingTask {
    Object execute(Object first, Object second, Continuation continuation);
}

package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Runs a block on the calling thread and returns its result. The data store blocks never
 * suspend, so the thread is blocked for exactly as long as the block runs.
 */
public final class Blocking {
    private Blocking() {
    }

    public static Object runBlocking(CoroutineContext context, Task block) {
        return block.call();
    }
}

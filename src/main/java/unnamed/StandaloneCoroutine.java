package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A coroutine started on its own, with no caller waiting for its result.
 */
public final class StandaloneCoroutine extends AbstractCoroutine {
    public StandaloneCoroutine(CoroutineContext context, boolean active) {
        super(context, active);
    }
}

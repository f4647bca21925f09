package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A coroutine started on its own, with no caller waiting for its result.
 */
public final class es0 extends AbstractCoroutine {
    public es0(CoroutineContext context, boolean active) {
        super(context, active);
    }
}

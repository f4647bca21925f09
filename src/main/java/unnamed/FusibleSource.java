package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A stream that can be merged with the buffering and context settings of an operator applied
 * to it, instead of adding a stage.
 */
public interface FusibleSource extends SuspendingBlock {
    SuspendingBlock fuse(CoroutineContext context, int capacity, OverflowPolicy onBufferOverflow);
}

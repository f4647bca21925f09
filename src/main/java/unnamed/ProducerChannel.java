package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A cold stream whose values a producer block sends into a channel when it is collected; capacity
 * -2 is the default buffer.
 */
public final class ProducerChannel {
    public final Object block;
    public final CoroutineContext context;
    public final int capacity;
    public final OverflowPolicy onBufferOverflow;

    public ProducerChannel(Object block, CoroutineContext context, int capacity, OverflowPolicy onBufferOverflow) {
        this.block = block;
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }
}

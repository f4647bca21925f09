package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A channel that hands each sent value straight to a collector, in the sender's coroutine.
 */
public final class DirectCell extends JobStateCell {
    public final ValueCollector collector;

    public DirectCell(ValueCollector collector) {
        this.collector = collector;
    }

    @Override
    public final Object transform(Continuation continuation, Object value) {
        return collector.emit(value, continuation);
    }
}

package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Hands values on to a collector and records in failure what the collector throws, so the caller
 * can tell a downstream failure from an upstream one (AppUtils.runSuspending).
 */
public final class GuardedCollector implements ValueCollector {
    public final ValueCollector collector;
    public final EmailHolder failure;

    public GuardedCollector(ValueCollector collector, EmailHolder failure) {
        this.collector = collector;
        this.failure = failure;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        try {
            return collector.emit(value, continuation);
        } catch (Throwable e) {
            failure.value = e;
            throw e;
        }
    }
}

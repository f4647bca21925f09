/*
 * Adapts a state collector to the value-collector interface by forwarding each emitted value
 * together with its continuation.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class FlowCollectorWrapper implements ValueCollector {
    public final StateCollector collector;

    public FlowCollectorWrapper(JobStateHandler jobStateHandler) {
        this.collector = jobStateHandler;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object transform = this.collector.transform(continuation, obj);
        // The suspension marker is passed through so the caller suspends, and any other result is
        // reported as Unit.
        return transform == CoroutineSingletons.COROUTINE_SUSPENDED ? transform : Unit.INSTANCE;
    }
}

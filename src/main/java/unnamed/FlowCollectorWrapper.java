package unnamed;

public final class FlowCollectorWrapper implements ValueCollector {
    public final StateCollector collector;

    public FlowCollectorWrapper(JobStateHandler jobStateHandler) {
        this.collector = jobStateHandler;
    }

    @Override
    public final Object emit(Object obj, CoroutineContinuation continuation) {
        Object transform = this.collector.transform(continuation, obj);
        // The suspension marker is passed through. Any other result is replaced by the unit value.
        return transform == SuspendMarker.COROUTINE_SUSPENDED ? transform : UnitValue.INSTANCE;
    }
}

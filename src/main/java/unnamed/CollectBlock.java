package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * The body that collects a buffered stream (kind 0): the stream's producer sends into a channel
 * whose values go straight to the collector, then the channel is closed.
 */
public final class CollectBlock implements Function2 {
    public final ValueCollector collector;
    public final BufferedFlow flow;
    public final Continuation completion;
    public final byte kind;

    public CollectBlock(ValueCollector collector, BufferedFlow flow, Continuation completion, byte kind) {
        this.collector = collector;
        this.flow = flow;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        JobBase parent = (JobBase) scope;
        DirectCell cell = new DirectCell(collector);
        JobStateHandler producer = new JobStateHandler(parent.getContext().plus(flow.context), cell);
        Continuation outer = (Continuation) continuation;
        // When the producer suspends, the channel is closed on its resumption, before the caller
        // goes on.
        Object result = flow.collectTo(producer, new Continuation() {
            @Override
            public CoroutineContext getContext() {
                return outer.getContext();
            }

            @Override
            public void resumeWith(Object value) {
                cell.complete(null);
                outer.resumeWith(value);
            }
        });
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        cell.complete(null);
        return Unit.INSTANCE;
    }
}

/*
 * Turns a ListenerRegistry into a channel-based producer for ResultConverter. convert wraps this
 * object in a ProduceFunction and returns a ProducerChannel with an empty coroutine context and
 * the SUSPEND overflow policy. isEligible filters ConstraintsState values.
 */
package unnamed;

public abstract class BaseChannelProducer implements ResultConverter {
    public final ListenerRegistry delegate;

    public BaseChannelProducer(ListenerRegistry stateHolder2) {
        this.delegate = stateHolder2;
    }

    @Override // unnamed.ResultConverter
    public final ProducerChannel convert(NetworkConstraints networkConstraints) {
        // Throws NullPointerException on null input; the constraints are not otherwise read.
        networkConstraints.getClass();
        ProduceFunction produceFunction = new ProduceFunction(this, null, (byte) 0);
        OverflowPolicy overflowStrategy = OverflowPolicy.SUSPEND;
        return new ProducerChannel(produceFunction, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, -2, overflowStrategy);
    }

    public int getPriority() {
        return 7;
    }

    public boolean isEligible(Object obj) {
        ConstraintsState constraintsState = (ConstraintsState) obj;
        constraintsState.getClass();
        // False only when the state is blocked, pending and not satisfied. For example,
        // blocked=true, pending=true, satisfied=false gives false, and flipping satisfied to true
        // gives true.
        return !constraintsState.blocked || !constraintsState.pending || constraintsState.satisfied;
    }
}

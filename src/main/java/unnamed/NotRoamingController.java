/*
 * Controls work that needs a network that is not roaming. isEligible returns true when the
 * reported network is disconnected, unvalidated or roaming, that is, when such a network is not
 * there.
 */
package unnamed;

public final class NotRoamingController extends BaseChannelProducer {
    static {
        Logger2.tagWithPrefix("NetworkNotRoamingCtrlr");
    }

    public NotRoamingController(ListenerRegistry stateHolder) {
        super(stateHolder);
    }

    @Override
    public final boolean isEligible(Object obj) {
        ConstraintsState constraintsState = (ConstraintsState) obj;
        // A null state throws NullPointerException here instead of being read as any of the three
        // flags.
        constraintsState.getClass();
        return !constraintsState.connected || !constraintsState.validated || constraintsState.roaming;
    }

    @Override
    public final boolean accepts(WorkSpec workSpec) {
        // Applies only to work that needs a network that is not roaming
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public final int getPriority() {
        return 7;
    }
}

package unnamed;

public final class NotRoamingController extends BaseChannelProducer {
    static {
        WorkLog.tag("NetworkNotRoamingCtrlr");
    }

    public NotRoamingController(StateHolder2 stateHolder) {
        super(stateHolder);
    }

    @Override
    public final boolean isConstrained(Object obj) {
        ConstraintsState constraintsState = (ConstraintsState) obj;
        constraintsState.getClass();
        // Work stays constrained unless the network is connected, validated and not roaming; a
        // validated connection while roaming still blocks it.
        return !constraintsState.connected || !constraintsState.validated || constraintsState.roaming;
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        // Applies only to work that needs a network that is not roaming
        return workSpec.constraints.networkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public final int getReason() {
        return 7;
    }
}

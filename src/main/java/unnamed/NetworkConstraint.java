/*
 * Constraint check whose type byte selects one WorkSpec requirement: 0 charging, 1 battery not
 * low, 2 a connected network, 3 an unmetered network, and anything else storage not low. accepts
 * tells whether a work item asks for that requirement, and getPriority returns a fixed number per
 * type. isEligible reads a Boolean or a ConstraintsState, depending on type.
 */
package unnamed;

public final class NetworkConstraint extends BaseChannelProducer {
    public final byte type;

    public NetworkConstraint(ListenerRegistry stateHolder2, byte b) {
        super(stateHolder2);
        this.type = b;
    }

    @Override
    public final boolean accepts(WorkSpec workSpec) {
        byte b = this.type;
        boolean z2 = false;
        switch (b) {
            case 0:
                if (workSpec.constraints.requiresCharging) {
                    z2 = true;
                }
                return z2;
            case 1:
                if (workSpec.constraints.requiresBatteryNotLow) {
                    z2 = true;
                }
                return z2;
            case 2:
                // Types 2 and 3 match the required network type exactly, so a work item asking for
                // any other network type is accepted by neither.
                if (workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED) {
                    z2 = true;
                }
                return z2;
            case 3:
                if (workSpec.constraints.requiredNetworkType == NetworkType.UNMETERED) {
                    z2 = true;
                }
                return z2;
            default:
                return workSpec.constraints.requiresStorageNotLow;
        }
    }

    @Override
    public final int getPriority() {
        switch (this.type) {
            case 0:
                return 6;
            case 1:
                return 5;
            case 2:
                return 7;
            case 3:
                return 7;
            default:
                return 9;
        }
    }

    @Override
    public final boolean isEligible(Object obj) {
        boolean z = false;
        switch (this.type) {
            case 0:
                return !((Boolean) obj).booleanValue();
            case 1:
                if (!((Boolean) obj).booleanValue()) {
                    z = true;
                }
                return z;
            case 2:
                ConstraintsState constraintsState = (ConstraintsState) obj;
                // getClass() only forces a NullPointerException on a null state before its fields
                // are read.
                constraintsState.getClass();
                // Type 2 reports true when there is no network or it is not validated, and type 3
                // when there is no network or it is metered; the Boolean types report true for
                // false.
                if (!constraintsState.networkAvailable || !constraintsState.validated) {
                    return true;
                }
                return false;
            case 3:
                ConstraintsState constraintsState2 = (ConstraintsState) obj;
                constraintsState2.getClass();
                if (!constraintsState2.networkAvailable || constraintsState2.metered) {
                    return true;
                }
                return false;
            default:
                return !((Boolean) obj).booleanValue();
        }
    }
}

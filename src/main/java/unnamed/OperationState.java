/*
 * A two-valued state label. toString gives IN_PROGRESS for state 0 and SUCCESS for every other
 * byte value.
 */
package unnamed;

public final class OperationState extends OperationStateBase {
    public final byte state;

    public OperationState(final byte state) {
        super();
        this.state = state;
    }

    @Override
    public final String toString() {
        switch (this.state) {
            default: {
                return "SUCCESS";
            }
            case 0: {
                return "IN_PROGRESS";
            }
        }
    }
}

package unnamed;

import kotlin.Unit;

/**
 * A Callback for an answer that needs no handling. Kind 7: the push-token registration's answer
 * (MainActivity registers again at most every six hours, whatever the outcome).
 */
public final class SimpleCallback implements Callback {
    public final byte kind;

    public SimpleCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}

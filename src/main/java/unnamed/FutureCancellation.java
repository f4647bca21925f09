package unnamed;

import java.util.concurrent.Future;

/**
 * Cancellation handler of a continuation: calls off the future that would resume it.
 */
public final class FutureCancellation implements Callback {
    public final Future future;
    public final byte kind;

    public FutureCancellation(Future future, byte kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object cause) {
        future.cancel(false);
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Single-argument completion callback that does one of two kinds of cleanup, chosen by kind. Kind
 * 0 treats target as a ChannelCall: it reports a non-null cause and closes the call's connection.
 * Any other kind cancels target as a ManagedFuture.
 */
package unnamed;

import kotlin.Unit;

public final class CloseOnCompletion extends kotlin.jvm.internal.Lambda implements Callback {

    public final byte kind;
    public final Object target;

    public CloseOnCompletion(Object target, byte kind) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                Throwable cause = (Throwable) obj;
                ChannelCall call = (ChannelCall) target;
                if (cause != null) {
                    // A null cause means normal completion, so only a real failure is queued as
                    // Failed.
                    call.output.offer(new Failed(cause));
                }
                // The connection is closed only if it was already created, so closing never
                // creates one.
                if (call.connection.isInitialized()) {
                    ((Connection) call.connection.getValue()).close();
                }
                return Unit.INSTANCE;
            }
            default: {
                Throwable cause = (Throwable) obj;
                ((ManagedFuture) target).cancel(false);
                return Unit.INSTANCE;
            }
        }
    }
}

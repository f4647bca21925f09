/*
 * Continuation with two shared instances that differ only in their state byte. State 0 refuses
 * use: getContext and resumeWith throw IllegalStateException, and toString returns the same
 * message. Every other state runs with EmptyCoroutineContext, and resumeWith drops its result.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class CompletionContinuation implements Continuation {
    public static final CompletionContinuation COMPLETED = new CompletionContinuation((byte) 0);
    public static final CompletionContinuation RESUMED = new CompletionContinuation((byte) 1);
    public final byte state;

    @Override
    public final CoroutineContext getContext() {
        switch (this.state) {
            case 0:
                throw new IllegalStateException("This continuation is already complete");
            default:
                return EmptyCoroutineContext.INSTANCE;
        }
    }

    private final void consume(Object obj) {
    }

    @Override
    public final void resumeWith(Object result) {
        switch (this.state) {
            case 0:
                throw new IllegalStateException("This continuation is already complete");
        }
    }

    @Override
    public String toString() {
        switch (this.state) {
            case 0:
                return "This continuation is already complete";
            default:
                return super.toString();
        }
    }

    /**
     * Any byte is accepted; only 0 gets the failing behaviour, so every other value acts like
     * RESUMED.
     */
    public CompletionContinuation(byte b) {
        this.state = b;
    }
}

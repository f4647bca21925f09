package unnamed;

/**
 * Resumes a delayed continuation with Unit when its delay is over.
 */
public final class ResumeTask implements Runnable {
    public final byte kind;
    public final BaseObject dispatcher;
    public final PendingContinuation continuation;

    public ResumeTask(byte kind, BaseObject dispatcher, PendingContinuation continuation, boolean unused) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        continuation.resume(kotlin.Unit.INSTANCE);
    }
}

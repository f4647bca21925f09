package unnamed;

/** A unit of queued transport work: its state and kind (bundled transport runtime code). */
public final class QueuedTask {
    public final Object state;
    public final byte kind;

    public QueuedTask(Object state, byte kind) {
        this.state = state;
        this.kind = kind;
    }
}

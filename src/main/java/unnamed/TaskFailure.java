package unnamed;

/** A failed credential request: its message and the kind of failure (bundled AndroidX credentials code). */
public final class TaskFailure extends Exception {
    public final byte kind;

    public TaskFailure(String message, byte kind) {
        super(message);
        this.kind = kind;
    }
}

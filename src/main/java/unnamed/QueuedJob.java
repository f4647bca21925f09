package unnamed;

/** One job of a JobRunner and the queue it belongs to (bundled OkHttp task-runner code). */
public final class QueuedJob {
    public Identity identity;
    public String name;

    @Override
    public String toString() {
        return name;
    }
}

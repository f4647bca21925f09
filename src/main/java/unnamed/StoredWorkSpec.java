package unnamed;

/** A work spec (bundled WorkManager code): id, state and generation. */
public final class StoredWorkSpec {
    public String id;
    public State state;
    public int generation;

    /** A work state; isFinished() is true once the work has finished. */
    public interface State {
        boolean isFinished();
    }
}

package unnamed;

/** A work spec (bundled WorkManager code): id, state and generation. */
public final class p31 {
    public String id;
    public State b;
    public int generation;

    /** A work state; a() is true once the work has finished. */
    public interface State {
        boolean a();
    }
}

package unnamed;

/** Moves work into the foreground (bundled WorkManager code): its processor and work-spec lookup. */
public final class d31 {
    public ForegroundWorkProcessor b;
    public Specs c;

    /** Finds a work spec by id; null when there is none. */
    public interface Specs {
        StoredWorkSpec b(String workSpecId);
    }
}

package unnamed;

/** Moves work into the foreground (bundled WorkManager code): its processor and work-spec lookup. */
public final class WorkForegroundUpdater {
    public ForegroundWorkProcessor processor;
    public Specs workSpecs;

    /** Finds a work spec by id; null when there is none. */
    public interface Specs {
        StoredWorkSpec getWorkSpec(String workSpecId);
    }
}

package unnamed;

/** Moves work into the foreground (bundled WorkManager code): its processor and work-spec lookup. */
public final class WorkForegroundUpdater {
    public vh0 processor;
    public Specs workSpecs;

    /** Finds a work spec by id; null when there is none. */
    public interface Specs {
        p31 getWorkSpec(String workSpecId);
    }
}

package unnamed;

/** Runs one work (bundled WorkManager code); workSpec is its work spec. */
public final class WorkerWrapper {
    public StoredWorkSpec workSpec;
}

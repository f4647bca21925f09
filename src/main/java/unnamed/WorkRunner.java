package unnamed;

/** Starts and stops work runs (bundled WorkManager code). */
public interface WorkRunner {
    void stop(WorkToken token, int reason);
}

package unnamed;

/** The state of a work (bundled WorkManager code). */
public enum WorkState {
    ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED
}

package unnamed;

/** The state of a piece of scheduled work, stored in the workspec table as its ordinal. */
public enum WorkStatus {
    ENQUEUED,
    RUNNING,
    SUCCEEDED,
    FAILED,
    BLOCKED,
    CANCELLED
}

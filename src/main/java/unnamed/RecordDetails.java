package unnamed;

/**
 * The status of stored work: its id, state and how often it was attempted.
 */
public final class RecordDetails {
    public final String id;
    public final int state;
    public final int runAttemptCount;

    public RecordDetails(String id, int state, int runAttemptCount) {
        this.id = id;
        this.state = state;
        this.runAttemptCount = runAttemptCount;
    }
}

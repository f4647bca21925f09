package unnamed;

/**
 * A stored work spec: its id, state and worker class.
 */
public final class StoredRecord {
    public final String id;
    public final int state;
    public final String workerClassName;

    public StoredRecord(String id, int state, String workerClassName) {
        this.id = id;
        this.state = state;
        this.workerClassName = workerClassName;
    }
}

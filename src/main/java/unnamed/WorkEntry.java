package unnamed;

/**
 * A work spec as handed to schedulers: its id.
 */
public final class WorkEntry {
    public final String id;

    public WorkEntry(String id) {
        this.id = id;
    }
}

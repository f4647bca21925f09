package unnamed;

/** A started run of one work (bundled WorkManager code). */
public final class WorkToken {
    public final WorkId id;

    public WorkToken(WorkId id) {
        this.id = id;
    }
}

package unnamed;

/** Access to the table of work progress (work id, progress data) (bundled WorkManager code). */
public final class ProgressDao {
    public InsertAdapter insertAdapter;
}

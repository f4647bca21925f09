package unnamed;

/** Access to the table of work dependencies (work id, prerequisite id) (bundled WorkManager code). */
public final class LinkDao {
    public InsertAdapter insertAdapter;
}

package unnamed;

/** Access to the table of system ids of work (work id, generation, system id) (bundled WorkManager code). */
public final class IdInfoDao {
    public InsertAdapter insertAdapter;
}

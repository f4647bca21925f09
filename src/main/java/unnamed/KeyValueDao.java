package unnamed;

/** Access to the table of work preferences (key, value) (bundled WorkManager code). */
public final class KeyValueDao {
    public InsertAdapter insertAdapter;
}

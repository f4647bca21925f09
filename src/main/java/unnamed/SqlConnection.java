package unnamed;

/** A connection to the work database (bundled Room/WorkManager code). */
public interface SqlConnection {
    SqlStatement prepare(String sql);
}

package unnamed;

/** Inserts one entity of a table (bundled Room code). */
public abstract class InsertAdapter {
    public abstract void insert(SqlConnection connection, Object entity);
}

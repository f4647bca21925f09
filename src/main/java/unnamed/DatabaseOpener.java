package unnamed;

/**
 * Opens one SQLite database on demand.
 */
public interface DatabaseOpener {
    EventData getWritableDatabase();

    void close();

    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);
}

package unnamed;

/**
 * Creates, upgrades and opens a database of one schema version.
 */
public abstract class DatabaseCallback {
    public final int version;

    public DatabaseCallback(int version) {
        this.version = version;
    }

    public abstract void onCreate(EventData db);

    public abstract void onUpgrade(EventData db, int oldVersion, int newVersion);

    public void onOpen(EventData db) {
    }
}

package unnamed;

/**
 * Keeps the one data store of a name: its parts, and the store once made (under lock).
 */
public final class DataStoreDelegate {
    public final String name;
    public final UiFactory corruptionHandler;
    public final StoreLambda produceMigrations;
    public final TaskScope scope;
    public final Object lock = new Object();
    public volatile UiFactory instance;

    public DataStoreDelegate(String name, UiFactory corruptionHandler, StoreLambda produceMigrations, TaskScope scope) {
        this.name = name;
        this.corruptionHandler = corruptionHandler;
        this.produceMigrations = produceMigrations;
        this.scope = scope;
    }
}

package unnamed;

/**
 * What a database opener is made from: the database name and its callback.
 */
public final class OpenHelperConfiguration {
    public final String name;
    public final DatabaseCallback callback;

    public OpenHelperConfiguration(String name, DatabaseCallback callback) {
        this.name = name;
        this.callback = callback;
    }
}

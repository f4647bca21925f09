package unnamed;

/**
 * The key of one value in a preferences data store.
 */
public final class PrefKey {
    public final String name;

    public PrefKey(String name) {
        this.name = name;
    }
}

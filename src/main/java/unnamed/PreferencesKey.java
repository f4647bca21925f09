package unnamed;

/**
 * A preferences key, by name.
 */
public class PreferencesKey {
    public final String name;

    public PreferencesKey(String name) {
        this.name = name;
    }
}

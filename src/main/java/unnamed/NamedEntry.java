package unnamed;

/**
 * A value with a name.
 */
public abstract class NamedEntry {
    public final String name;
    public final Object value;

    public NamedEntry(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}

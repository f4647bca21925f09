package unnamed;

/**
 * A feature of a remote service, known by name.
 */
public final class NamedFeature {
    public final String name;

    public NamedFeature(String name) {
        this.name = name;
    }
}

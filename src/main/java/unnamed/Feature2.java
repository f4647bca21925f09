package unnamed;

/**
 * A named optional API feature of a remote service, with its version.
 */
public class Feature2 {
    public final String name;
    public final long version;

    public Feature2(String name, long version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String toString() {
        return name + "(" + version + ")";
    }
}

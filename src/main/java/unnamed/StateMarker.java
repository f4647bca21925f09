package unnamed;

/**
 * A named marker value of a state field.
 */
public final class StateMarker {
    public final String name;

    public StateMarker(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return name;
    }
}

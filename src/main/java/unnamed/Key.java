package unnamed;

/**
 * Marker for the option keys of an API.
 */
public interface Key {
}

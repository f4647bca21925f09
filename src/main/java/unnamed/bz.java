package unnamed;

/**
 * Part of an event sink's dispatch.
 */
public interface bz {
}

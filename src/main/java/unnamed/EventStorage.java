package unnamed;

/**
 * Where transport events wait until they are uploaded.
 */
public interface EventStorage {
}

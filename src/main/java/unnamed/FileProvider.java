package unnamed;

/**
 * Supplies the file that a data store is kept in.
 */
public interface FileProvider {
    Object get();
}

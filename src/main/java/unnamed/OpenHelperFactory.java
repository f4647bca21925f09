package unnamed;

/**
 * Makes a database opener for a configuration.
 */
public interface OpenHelperFactory {
    DatabaseOpener create(OpenHelperConfiguration configuration);
}

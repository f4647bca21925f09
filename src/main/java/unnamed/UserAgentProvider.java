package unnamed;

/**
 * Supplies the user agent and HTTP client that map tiles are fetched with.
 */
public interface UserAgentProvider {
}

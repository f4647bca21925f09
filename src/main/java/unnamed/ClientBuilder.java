package unnamed;

/**
 * Builder of an HTTP client: the dispatcher it uses.
 */
public class ClientBuilder {
    public ClientConfig config = new ClientConfig();
}

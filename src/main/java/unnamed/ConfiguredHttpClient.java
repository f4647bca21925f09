package unnamed;

/**
 * An HTTP client built from a ClientBuilder; it keeps the builder's dispatcher.
 */
public final class ConfiguredHttpClient {
    public final ClientConfig config;

    public ConfiguredHttpClient(ClientBuilder builder) {
        this.config = builder.config;
    }
}

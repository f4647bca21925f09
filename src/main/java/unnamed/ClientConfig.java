package unnamed;

/**
 * A class of two roles (merged by the shrinker): the default quality-of-service tier of log
 * requests (DEFAULT), and the request dispatcher of an HTTP client, which runs at most limit
 * requests at once.
 */
public class ClientConfig {
    public static final ClientConfig DEFAULT = new ClientConfig();
    public int limit = 64;
    public int running;

    /** Lets waiting requests start as far as the new limit allows. */
    public synchronized void applyLimit() {
        if (limit < 1) {
            throw new IllegalArgumentException("max < 1: " + limit);
        }
        notifyAll();
    }

    @Override
    public String toString() {
        return this == DEFAULT ? "DEFAULT" : "ClientConfig{limit=" + limit + "}";
    }
}

/*
 * Wraps a possibly null platform request object so that two wrappers compare equal when their
 * requests are equal.
 */
package unnamed;

/**
 * Holds the platform NetworkRequest that work needs, or null for none.
 */
public final class NetworkRequestCompat {
    public final Object networkRequest;

    public NetworkRequestCompat(Object networkRequest) {
        this.networkRequest = networkRequest;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof NetworkRequestCompat && java.util.Objects.equals(networkRequest, ((NetworkRequestCompat) other).networkRequest);
    }

    @Override
    public final int hashCode() {
        // Null hashes to 0, matching equals, which treats two null requests as equal.
        return networkRequest == null ? 0 : networkRequest.hashCode();
    }
}

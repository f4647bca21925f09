/*
 * Bundles a set of pins, a chain validator and a trust store into one TrustSource; the constructor
 * only stores the three references.
 */
package unnamed;

import java.util.Set;

public final class PinnedTrustConfig implements TrustSource {
    public final Set pins;
    public final ChainValidator chainValidator;
    public final TrustStore trustStore;

    public PinnedTrustConfig(Set pins, ChainValidator chainValidator, TrustStore trustStore) {
        this.pins = pins;
        this.chainValidator = chainValidator;
        this.trustStore = trustStore;
    }
}

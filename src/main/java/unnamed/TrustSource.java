package unnamed;

/**
 * Part of a certificate trust configuration.
 */
public interface TrustSource {
}

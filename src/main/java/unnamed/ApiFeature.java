package unnamed;

/**
 * An optional feature of a remote service that a call needs.
 */
public class ApiFeature {
}

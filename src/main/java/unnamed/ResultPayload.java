package unnamed;

/** A result event of an event stream (bundled library code). */
public final class ResultPayload {
}

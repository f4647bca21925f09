package unnamed;

/** An update event of an event stream (bundled library code). */
public final class UpdatePayload {
}

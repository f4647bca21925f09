package unnamed;

/** An error event of an event stream (bundled library code). */
public final class ErrorPayload {
}

package unnamed;

/** The settable future a FutureCompleter completes (bundled library code). */
public interface SettableResultFuture extends ResultFuture {
}

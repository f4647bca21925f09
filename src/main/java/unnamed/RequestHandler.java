/*
 * Single-method contract taking a string, a callback and a continuation.
 */
package unnamed;

public interface RequestHandler {
    Object handle(String str, Callback callback, ContinuationBase continuationBase);
}

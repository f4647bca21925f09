package unnamed;

/**
 * The writing side of a task: sets its result or its failure once.
 */
public class CompletionSource {
    public final Completer completer = new Completer();

    public boolean setResult(Object result) {
        return completer.complete(result);
    }

    public boolean setException(Exception e) {
        return completer.completeExceptionally(e);
    }
}

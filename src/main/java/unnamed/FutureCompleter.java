package unnamed;

/**
 * The completing side of a future: the objects it completes and the listener told on cancel.
 */
public class FutureCompleter extends CompletionTarget2 {
    public Object primary;
    public Object secondary;
    public Callback listener;
    /** The future that this completer completes. */
    public Object future;
}

package unnamed;

/**
 * A scheduled future whose result is set through its completer.
 */
public class CompletionTarget2 {
    public Object completer;
}

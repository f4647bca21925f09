package unnamed;

/**
 * Holds the completion source that a remote call's result is delivered to.
 */
public class CompletionTarget {
    public Object source;
}

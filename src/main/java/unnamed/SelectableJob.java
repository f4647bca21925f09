package unnamed;

/**
 * A job that is also a channel end: its values can be iterated, polled and selected on.
 */
public interface SelectableJob {
    ElementIterator iterator();

    Object peekState();

    Object registerSelect(PendingReceive select);
}

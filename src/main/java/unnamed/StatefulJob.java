package unnamed;

/**
 * A job whose state can be read: getState() gives IncompleteState while it runs, then its value or ExceptionalState.
 */
public interface StatefulJob {
    Object getState();
}

package unnamed;

/**
 * A job whose state can be read: getState() gives zz while it runs, then its value or ExceptionalState.
 */
public interface StatefulJob {
    Object getState();
}

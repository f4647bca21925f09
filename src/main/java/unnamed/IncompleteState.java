package unnamed;

/**
 * The state of a job that has not completed.
 */
public final class IncompleteState {
    public static final IncompleteState INSTANCE = new IncompleteState();
}

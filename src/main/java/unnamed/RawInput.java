package unnamed;

/**
 * Settings handed to background work: the clock (clock) that scheduling times are read from.
 */
public class RawInput {
    public Object clock;

    /** The failure of a finished task. */
    public static Exception exceptionOf(TaskResult task) {
        return task.getException();
    }
}

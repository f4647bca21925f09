package unnamed;

/** A deferred piece of work that yields a value (or null) when it is called. */
public interface Task {
    Object call();
}

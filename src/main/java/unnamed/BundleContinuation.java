package unnamed;

/** Continues a messaging request with its result Bundle, giving the next task. */
public interface BundleContinuation {
    TaskResult thenTask(Object value);
}

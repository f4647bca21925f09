package unnamed;

/** The task whose end a CompletionHandle waits for (bundled library code). */
public interface PendingTask {
}

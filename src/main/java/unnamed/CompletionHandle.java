package unnamed;

/** Completes a waiting result with a value (bundled library code). */
public interface CompletionHandle {
    void complete(Object value);
}

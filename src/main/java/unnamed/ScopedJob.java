package unnamed;

/** A job that can be cancelled with an optional cause (bundled kotlinx code). */
public interface ScopedJob {
    void cancel(Object cause);
}

package unnamed;

/** Queues work to run in the background (bundled transport runtime code). */
public interface WorkQueue {
    void enqueue(Object task);
}

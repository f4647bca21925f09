package unnamed;

/** A serial queue: runs its next task once the current one ends (bundled WorkManager code). */
public interface TaskQueue {
    void scheduleNext();
}

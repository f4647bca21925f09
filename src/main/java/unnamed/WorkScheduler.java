package unnamed;

/** A scheduler that runs work; cancel stops the work with that id. */
public interface WorkScheduler {
    void cancel(String workSpecId);

    /** Schedules the given work. */
    void schedule(WorkEntry... work);

    /** Whether the scheduler can hold only a limited number of scheduled works at once. */
    boolean hasLimitedSlots();
}

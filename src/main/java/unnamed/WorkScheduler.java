package unnamed;

/** A scheduler that runs work; cancel stops the work with that id. */
public interface WorkScheduler {
    void cancel(String workSpecId);
}

package unnamed;

/** Marks a waited-for state as done and wakes its waiters. */
public interface SignalTarget {
    void signal(SyncState state);
}

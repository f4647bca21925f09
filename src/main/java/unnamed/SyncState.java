package unnamed;

/** A state others wait on until done is set. */
public final class SyncState {
    public boolean done;
}

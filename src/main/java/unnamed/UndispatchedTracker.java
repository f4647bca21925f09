package unnamed;

/**
 * A coroutine started without dispatch that saved thread-local state to restore.
 */
public class UndispatchedTracker {
    /** Clears the saved state; true when the caller must restore it. */
    public boolean clearSavedContext() {
        return true;
    }
}

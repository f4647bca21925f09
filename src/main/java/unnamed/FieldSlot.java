package unnamed;

/**
 * A context element that sets per-thread state while a coroutine runs on a thread.
 */
public interface FieldSlot {
}

package unnamed;

/**
 * How a coroutine starts: dispatched (DEFAULT), when needed (LAZY), dispatched and not
 * cancellable before it runs (ATOMIC), or at once in the caller's thread (UNDISPATCHED).
 */
public enum CoroutineStart {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED
}
